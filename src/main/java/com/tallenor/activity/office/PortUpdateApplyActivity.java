/*
 * A search form with three modes, chosen by segment buttons: a date range, a container number or a
 * car number. The search button checks only the fields the current mode shows, then starts
 * PortUpdateApplyResultActivity with the user ids, the mode in mTagIndex and all three field
 * values. Which input rows are visible is the mode state that the search check reads, so a mode
 * switch must keep visibility and mTagIndex in step. Dates are chosen in DatePickerDialogs. The
 * start listener stores calendarStart, and the end listener clamps the end to between the start
 * and ten days after it.
 */
package com.tallenor.activity.office;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallenor.R;
import com.tallenor.common.BaseActivity;

import java.util.Calendar;

public class PortUpdateApplyActivity extends BaseActivity implements
		OnClickListener {
	private static final String Tag = "PortUpdateApplyActivity";
	private Button mLeftChooseButton;
	private Button mMidChooseButton;
	private Button mRightChooseButton;

	private Button mSearchButton;
	private ImageButton mDeleteboxNum;

	private EditText mBoxNum;
	private TextView mStartTime;
	private TextView mEndTime;
	private LinearLayout mBoxNumLinear;
	private LinearLayout mStartTimeLinear;
	private LinearLayout mEndTimeLinear;
	public static final int TIME_TAG = 1;
	public static final int BOX_NUM_TAG = 2;
	public static final int CAR_NUM_TAG = 3;
	/**
	 * Starts in time mode, matching initView, which hides the container-number row and leaves the
	 * date rows as laid out.
	 */
	private int mTagIndex = TIME_TAG;
	public static final int REQUEST_APPLY_RESULT = 20;

	private TextView mQueryTitle;

	private String mUserId;
	private String mLoginId;
	/**
	 * Both are null until a date is picked, and the end-date dialog opens only once calendarStart
	 * is non-null.
	 */
	private Calendar calendarStart;
	private Calendar calendarEnd;
	// 判断是否是车号
	private boolean isChoice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCommonParam(2, R.layout.port_update_apply, "修改申报", null, null);
		initView();

		// The two ids are not used here except to be forwarded unchanged to the result screen on
		// search.
		Intent returnIntent = getIntent();
		mUserId = returnIntent.getStringExtra("userId");
		mLoginId = returnIntent.getStringExtra("loginId");
	}

	private void initView() {
		mLeftChooseButton = (Button) this
				.findViewById(R.portupdateapply.leftChooseButton);
		mMidChooseButton = (Button) this
				.findViewById(R.portupdateapply.midChooseButton);
		mRightChooseButton = (Button) this
				.findViewById(R.portupdateapply.rightChooseButton);

		mSearchButton = (Button) this
				.findViewById(R.portupdateapply.searchButton);

		mDeleteboxNum = (ImageButton) this
				.findViewById(R.portupdateapply.deleteboxNum);
		mLeftChooseButton.setOnClickListener(this);
		mMidChooseButton.setOnClickListener(this);
		mRightChooseButton.setOnClickListener(this);
		mSearchButton.setOnClickListener(this);
		mDeleteboxNum.setOnClickListener(this);

		mBoxNum = (EditText) this.findViewById(R.portupdateapply.boxNum);
		mStartTime = (TextView) this.findViewById(R.portupdateapply.startTime);
		mEndTime = (TextView) this.findViewById(R.portupdateapply.endTime);
		mStartTime.setOnClickListener(this);
		mEndTime.setOnClickListener(this);

		mQueryTitle = (TextView) this.findViewById(R.portupdateapply.queryTitle);
		mBoxNumLinear = (LinearLayout) this.findViewById(R.portupdateapply.boxNumLinear);
		mStartTimeLinear = (LinearLayout) this.findViewById(R.portupdateapply.startTimeLinear);
		mEndTimeLinear = (LinearLayout) this.findViewById(R.portupdateapply.endTimeLinear);
		// Hiding this row is what puts the form in time mode at start, since the search check
		// decides which fields to validate from row visibility.
		mBoxNumLinear.setVisibility(View.GONE);

		// Sets the clear button's initial state, since the watcher below only reacts to later
		// edits.
		if ("".equals(mBoxNum.getText().toString())) {

			mDeleteboxNum.setVisibility(View.GONE);
		} else {
			mDeleteboxNum.setVisibility(View.VISIBLE);
		}
		// Keeps the clear button shown only while the field has text; setText("") from a mode
		// switch or from the clear button also passes through afterTextChanged and hides it.
		mBoxNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if ("".equals(mBoxNum.getText().toString())) {

					mDeleteboxNum.setVisibility(View.GONE);
				} else {
					mDeleteboxNum.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.portupdateapply.leftChooseButton:
			// isChoice is true only in car-number mode, where the search demands at least three
			// characters.
			isChoice = false;
			mTagIndex = TIME_TAG;
			mBoxNumLinear.setVisibility(View.GONE);
			mStartTimeLinear.setVisibility(View.VISIBLE);
			mEndTimeLinear.setVisibility(View.VISIBLE);
			mLeftChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			mMidChooseButton
					.setBackgroundResource(R.drawable.commonmidchoosebutton);
			mRightChooseButton
					.setBackgroundResource(R.drawable.commonmidchoosebutton);
			mLeftChooseButton.setTextColor(Color.WHITE);
			mMidChooseButton.setTextColor(Color.BLACK);
			mRightChooseButton.setTextColor(Color.BLACK);
			break;
		// Container-number and car-number modes share one input row; switching clears its text and
		// swaps the hint and title, so a value typed under one mode is not searched under the
		// other.
		case R.portupdateapply.midChooseButton:
			isChoice = false;
			mTagIndex = BOX_NUM_TAG;
			mBoxNumLinear.setVisibility(View.VISIBLE);
			mStartTimeLinear.setVisibility(View.GONE);
			mEndTimeLinear.setVisibility(View.GONE);
			mBoxNum.setText("");
			mBoxNum.setHint("请输入箱号");
			mQueryTitle.setText(getResources().getString(R.string.box_num));
			mLeftChooseButton
					.setBackgroundResource(R.drawable.commonmidchoosebutton);
			mMidChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			mRightChooseButton
					.setBackgroundResource(R.drawable.commonmidchoosebutton);
			mLeftChooseButton.setTextColor(Color.BLACK);
			mMidChooseButton.setTextColor(Color.WHITE);
			mRightChooseButton.setTextColor(Color.BLACK);
			break;
		case R.portupdateapply.rightChooseButton:
			isChoice = true;
			mTagIndex = CAR_NUM_TAG;
			mBoxNumLinear.setVisibility(View.VISIBLE);
			mStartTimeLinear.setVisibility(View.GONE);
			mEndTimeLinear.setVisibility(View.GONE);
			mBoxNum.setText("");
			mBoxNum.setHint("请最少输入3位数字或字母");
			mQueryTitle.setText(getResources().getString(R.string.car_bum));
			mLeftChooseButton
					.setBackgroundResource(R.drawable.commonmidchoosebutton);
			mMidChooseButton
					.setBackgroundResource(R.drawable.commonmidchoosebutton);
			mRightChooseButton
					.setBackgroundResource(R.drawable.commonleftchoosebutton2);
			mLeftChooseButton.setTextColor(Color.BLACK);
			mMidChooseButton.setTextColor(Color.BLACK);
			mRightChooseButton.setTextColor(Color.WHITE);
			break;
		case R.portupdateapply.deleteboxNum:
			mBoxNum.setText("");
			break;

		case R.portupdateapply.startTime:

			// The dialog defaults to today unless a start date is already shown, in which case
			// that text is parsed back into year, month and day.
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);// 获取年份
			int month = cal.get(Calendar.MONTH);// 获取月份
			int day = cal.get(Calendar.DAY_OF_MONTH);// 获取日
			// 如果时间不为空判断格式是否带单位
			if (!TextUtils.isEmpty(mStartTime.getText().toString().trim())
					&& !mStartTime.getText().toString().trim()
							.equals("请选择日期")) {
				year = Integer.parseInt(mStartTime.getText().toString().trim()
						.substring(0, 4));
				// The text comes from the start listener without zero padding, so the month has
				// one or two digits, and a dash at index 6 means one. For "2024-3-15", index 6 is
				// "-", so month = 3 - 1 = 2 (Calendar months are zero-based) and day is "15".
				if (mStartTime.getText().toString().trim().substring(6, 7)
						.equals("-")) {
					month = Integer.parseInt(mStartTime.getText().toString()
							.trim().substring(5, 6)) - 1;
					day = Integer.parseInt(mStartTime.getText().toString()
							.trim().substring(7));
				} else {
					// For "2024-11-5", index 6 is "1", so month is read from indices 5 to 6 ("11"
					// gives 10) and day from index 8 onward ("5").
					month = Integer.parseInt(mStartTime.getText().toString()
							.trim().substring(5, 7)) - 1;
					day = Integer.parseInt(mStartTime.getText().toString()
							.trim().substring(8));
				}
			}
			onDateDialog(mDateSetListener0, year, month, day);
			break;
		case R.portupdateapply.endTime:
			// The end dialog needs a start date because the end listener clamps its result against
			// calendarStart.
			if (calendarStart == null) {
				showHintDialog("提示", "申报开始时间不能为空!", "关闭");
			} else {
				// With no end date yet, the dialog opens on the start date; otherwise the end text
				// is parsed the same way as the start text.
				Calendar calendar = calendarStart;
				int year1 = calendar.get(Calendar.YEAR);// 获取年份
				int month1 = calendar.get(Calendar.MONTH);// 获取月份
				int day1 = calendar.get(Calendar.DAY_OF_MONTH);// 获取日
				// 如果时间不为空判断格式是否带单位
				if (!TextUtils.isEmpty(mEndTime.getText().toString().trim())
						&& !mEndTime.getText().toString().trim()
								.equals("请选择日期")) {
					year1 = Integer.parseInt(mEndTime.getText().toString()
							.trim().substring(0, 4));
					if (mEndTime.getText().toString().trim().substring(6, 7)
							.equals("-")) {
						month1 = Integer.parseInt(mEndTime.getText().toString()
								.trim().substring(5, 6)) - 1;
						day1 = Integer.parseInt(mEndTime.getText().toString()
								.trim().substring(7));
					} else {
						month1 = Integer.parseInt(mEndTime.getText().toString()
								.trim().substring(5, 7)) - 1;
						day1 = Integer.parseInt(mEndTime.getText().toString()
								.trim().substring(8));
					}
				}
				onDateDialog(mDateSetListener1, year1, month1, day1);
			}
			break;

		case R.portupdateapply.searchButton:
			// Each check applies only to rows the current mode shows, so time mode never checks
			// the container field and the number modes never check the dates.
			if (mBoxNumLinear.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(mBoxNum.getText())) { // “箱号”选项按钮选中时，检查内容是否为空
				showHintDialog("提示", "请确认信息填写是否完整", "关闭");
			} else if (mStartTimeLinear.getVisibility() == View.VISIBLE
					&& (TextUtils.isEmpty(mStartTime.getText().toString()
							.trim()) || mStartTime.getText().toString().trim()
							.equals("请选择日期"))) {// “时间”选项按钮选中时，检查时间是否为空(起始时间)
				showHintDialog("提示", "请确认信息填写是否完整", "关闭");
			} else if (mEndTimeLinear.getVisibility() == View.VISIBLE
					&& (TextUtils.isEmpty(mEndTime.getText().toString().trim()) || mEndTime
							.getText().toString().trim().equals("请选择日期"))) {// “时间”选项按钮选中时，检查时间是否为空(终止时间)
				showHintDialog("提示", "请确认信息填写是否完整", "关闭");
			} else {
				if (isChoice) {
					// For example, "AB" is rejected with a hint, while "AB1" goes through.
					if (mBoxNum.getText().toString().length() >= 3) {
						Intent intent = new Intent(PortUpdateApplyActivity.this,
								PortUpdateApplyResultActivity.class);
						intent.putExtra("userId", mUserId);
						intent.putExtra("loginId", mLoginId);
						intent.putExtra("mTagIndex", mTagIndex);
						intent.putExtra("cntrn_pmpn", mBoxNum.getText()
								.toString());
						intent.putExtra("strDate", mStartTime.getText()
								.toString());
						intent.putExtra("endDate", mEndTime.getText().toString());
						startActivity(intent);
					} else {
						showHintDialog("提示", "最少输入3位数字或字母!", "确认");
					}
				} else {
					// Time and container modes send the same extras as car mode, and fields in
					// hidden rows are sent with whatever text they still hold.
					Intent intent = new Intent(PortUpdateApplyActivity.this,
							PortUpdateApplyResultActivity.class);
					intent.putExtra("userId", mUserId);
					intent.putExtra("loginId", mLoginId);
					intent.putExtra("mTagIndex", mTagIndex);
					intent.putExtra("cntrn_pmpn", mBoxNum.getText().toString());
					intent.putExtra("strDate", mStartTime.getText().toString());
					intent.putExtra("endDate", mEndTime.getText().toString());
					startActivity(intent);
				}
			}
			break;
		}
	}

	/**
	 * 获取结束时间的最大值
	 * 
	 * @param calendarStart
	 *            开始时间
	 * @return
	 */
	private Calendar getMaxEndDate(Calendar calendarStart) {
		// Copies the start's year, month and day into a fresh Calendar and adds ten to the day of
		// month. The default lenient Calendar rolls the overflow into the next month, so a start
		// of January 25 gives day 35, read back as February 4. The time of day comes from the
		// current time.
		Calendar calendarMaxEnd = Calendar.getInstance();
		calendarMaxEnd.set(Calendar.YEAR, calendarStart.get(Calendar.YEAR));
		calendarMaxEnd
				.set(Calendar.MONTH, calendarStart.get(Calendar.MONTH));
		calendarMaxEnd.set(Calendar.DAY_OF_MONTH,
				calendarStart.get(Calendar.DAY_OF_MONTH) + 10);
		return calendarMaxEnd;
	}

	/**
	 * 开始时间监听
	 */
	private OnDateSetListener mDateSetListener0 = new OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Shown unpadded, for example "2024-3-5"; the click handler's parsing of this text
			// depends on this exact format.
			mStartTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
			mStartTime.setTextColor(Color.BLACK);
			calendarStart = Calendar.getInstance();
			calendarStart.set(year, monthOfYear, dayOfMonth);
			// An end date picked earlier is checked again against the new start.
			if (calendarEnd != null) {
				mDateSetListener1.onDateSet(view, calendarEnd.get(Calendar.YEAR),
						calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DAY_OF_MONTH));
			}
		}
	};

	private OnDateSetListener mDateSetListener1 = new OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Reached from the end dialog and from the start listener, and in both paths
			// calendarStart has already been set.
			mEndTime.setTextColor(Color.BLACK);
			calendarEnd = Calendar.getInstance();
			calendarEnd.set(year, monthOfYear, dayOfMonth);
			Calendar calendarMaxEnd = getMaxEndDate(calendarStart);
			// The upper bound is checked first. For a start of March 1 and a pick of March 20, the
			// maximum is March 11, so the end becomes March 11 with a hint. An end before the
			// start is then replaced by the start.
			if (calendarMaxEnd.before(calendarEnd)) {
				showHintDialog("提示", "结束时间最大限定为开始时间加10天", "关闭");
				calendarEnd = calendarMaxEnd;
			}
			if (calendarEnd.before(calendarStart)) {
				showHintDialog("提示", "结束时间不能小于开始时间", "关闭");
				calendarEnd = calendarStart;
			}
			// The end text is written from the clamped calendar rather than from the picked
			// values, so it shows the adjusted date.
			mEndTime.setText(calendarEnd.get(Calendar.YEAR) + "-"
					+ (calendarEnd.get(Calendar.MONTH) + 1) + "-"
					+ calendarEnd.get(Calendar.DAY_OF_MONTH));
		}
	};

	/**
	 * 
	 * @param dateSetListener
	 *            日期监听
	 * @param year
	 *            显示监听起始年
	 * @param month
	 *            显示监听起始月
	 * @param day
	 *            显示监听起始日
	 */
	protected void onDateDialog(OnDateSetListener dateSetListener, int year,
			int month, int day) {
		// Opens a dialog that reports the picked date to the given listener, with the month
		// zero-based as in Calendar.
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				dateSetListener, year, month, day);
		datePickerDialog.show();
	}

	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
