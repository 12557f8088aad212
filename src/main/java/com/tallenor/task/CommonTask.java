/*
 * A concrete BaseTask that adds nothing and passes both constructor arguments straight to it.
 */
package com.tallenor.task;

import android.content.Context;

import com.tallenor.common.BaseTask;

public class CommonTask extends BaseTask {

	public CommonTask(Context context, boolean showRotateCircle) {
		super(context, showRotateCircle);
	}

}
