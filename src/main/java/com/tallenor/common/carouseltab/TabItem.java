/*
 * Holds one carousel item and draws it at one of eight fixed slots, whose centre points come from
 * CommonTool.local1 to local8. The slot number, kept in type, sets the centre, the half size and
 * which of four bitmaps is shown. Slot 8 is drawn at full size with firstItemPic, slots 4 to 7
 * slightly shrunk with itemPic, slots 2 and 3 more shrunk with the first dark bitmap, and slot 1
 * the smallest with the second dark bitmap. A caller picks a direction with setLeftMove and calls
 * setMove(true); each later draw call then moves the centre one step toward the next slot, and
 * once x is within 1 of the target it snaps there, changes type and clears isMove. Landing in slot
 * 8 reports this item to the bound CarouselTab through setCurrentItem.
 */
package com.tallenor.common.carouseltab;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 轮播标签中的item
 *
 */
public class TabItem {

    // 当前绑定的轮播图对象
    private CarouselTab tab;

    // 动画速度
    private float speedTime = 10;

    // 本控件的宽
    private int width;
    // 本控件的高
    private int height;

    // 显示的位置的类型,即显示在屏幕的哪个位置上 1-8
    // 8个位置,也就是该轮播要同时绘制8个item
    private int type;

    //用于区分显示item
    private String flag;

    // item的图片
    private Bitmap itemPic, firstItemPic, itemDarkPic1, itemDarkPic2;

    // 当前显示的item的图片
    private Bitmap currentItemPic;

    // 是否正在做移动动画
    private boolean isMove = false;

    // 记录是否当前向左移动
    private boolean isLeftMove = false;

    // item的显示类型,目标类型
    private int showType;

    // 封装要绘制的item的显示范围
    private Rect rect1;

    // 要绘制的区域
    private RectF rect2;

    // item的默认宽
    private int defaultWidth;

    // item的默认高
    private int defaultHeight;

    // 要绘制的中心点的x坐标
    private float x;

    // 要绘制的中心点的y坐标
    private float y;

    // 每次移动的步长,x轴上
    private float xSpeed = 0f;

    // 每次移动的步长,y轴上
    private float ySpeed = 0f;

    // 不同位置上item图片要缩小的尺寸
    private int largeSizeChange, middleSizeChange, smallSizeChange;

    // 记录要绘制的item的半宽和半高,中间的大,两边的小
    private int itemPicWidth, itemPicHeight;

    /**
     * 构造函数
     *
     * @param tab          绑定的父tab对象
     * @param width        宽
     * @param height       高
     * @param type         类型
     * @param itemPic      图片
     * @param firstItemPic 第一个图片
     * @param itemDarkPic1 较暗的颜色的图片1
     * @param itemDarkPic2 较暗的颜色的图片2
     * @param flag         用于区分item的标识
     */
    public TabItem(CarouselTab tab, int width, int height, int type, Bitmap itemPic, Bitmap firstItemPic, Bitmap itemDarkPic1, Bitmap itemDarkPic2, String flag) {
        // tab must be non-null when type is 8, since the constructor calls tab.setCurrentItem at
        // once.
        this.tab = tab;
        this.width = width;
        this.height = height;
        this.itemPic = itemPic;
        this.firstItemPic = firstItemPic;
        this.itemDarkPic1 = itemDarkPic1;
        this.itemDarkPic2 = itemDarkPic2;

        this.type = type;

        this.flag = flag;

        // itemPicWidth and itemPicHeight are half sizes taken off these defaults, because draw
        // spans x ± itemPicWidth.
        defaultWidth = CommonTool.defaultItemWidth;
        defaultHeight = CommonTool.defaultItemHeight;
        // The source rectangle covers all of itemPic, so itemPic must be non-null; the same
        // rectangle is used whichever of the four bitmaps is drawn, and rect2 is refilled on every
        // draw instead of being allocated per frame.
        rect1 = new Rect(0, 0, itemPic.getWidth(), itemPic.getHeight());
        rect2 = new RectF();

        // A smaller divisor gives a bigger shrink, so large ≤ middle ≤ small; with width 1000,
        // integer division gives 10, 12 and 16.
        largeSizeChange = width / 100;
        middleSizeChange = width / 80;
        smallSizeChange = width / 60;

        // Puts the item at its starting slot; a type outside 1 to 8 matches no case and leaves x,
        // y and the half sizes at 0 and currentItemPic null.
        switch (type) {
            case 1:
                this.x = CommonTool.local1[0];
                this.y = CommonTool.local1[1];
                // Slot 1 gets the biggest shrink and the second dark bitmap.
                itemPicWidth = defaultWidth - smallSizeChange;
                itemPicHeight = defaultHeight - smallSizeChange;

                currentItemPic = itemDarkPic2;

                break;
            case 2:
                this.x = CommonTool.local2[0];
                this.y = CommonTool.local2[1];
                // Slots 2 and 3 share the middle shrink and the first dark bitmap.
                itemPicWidth = defaultWidth - middleSizeChange;
                itemPicHeight = defaultHeight - middleSizeChange;
                currentItemPic = itemDarkPic1;

                break;
            case 3:
                this.x = CommonTool.local3[0];
                this.y = CommonTool.local3[1];
                itemPicWidth = defaultWidth - middleSizeChange;
                itemPicHeight = defaultHeight - middleSizeChange;
                currentItemPic = itemDarkPic1;

                break;
            case 4:
                this.x = CommonTool.local4[0];
                this.y = CommonTool.local4[1];
                // Slots 4 to 7 share the smallest shrink and the normal bitmap.
                itemPicWidth = defaultWidth - largeSizeChange;
                itemPicHeight = defaultHeight - largeSizeChange;
                currentItemPic = itemPic;
                break;
            case 5:
                this.x = CommonTool.local5[0];
                this.y = CommonTool.local5[1];
                itemPicWidth = defaultWidth - largeSizeChange;
                itemPicHeight = defaultHeight - largeSizeChange;
                currentItemPic = itemPic;
                break;
            case 6:
                this.x = CommonTool.local6[0];
                this.y = CommonTool.local6[1];
                itemPicWidth = defaultWidth - largeSizeChange;
                itemPicHeight = defaultHeight - largeSizeChange;
                currentItemPic = itemPic;
                break;
            case 7:
                this.x = CommonTool.local7[0];
                this.y = CommonTool.local7[1];
                itemPicWidth = defaultWidth - largeSizeChange;
                itemPicHeight = defaultHeight - largeSizeChange;
                currentItemPic = itemPic;
                break;
            case 8:
                this.x = CommonTool.local8[0];
                this.y = CommonTool.local8[1];
                // Slot 8 is drawn at the full default size, and it is registered with the tab here
                // so the item starting there is current before any move.
                itemPicWidth = defaultWidth;
                itemPicHeight = defaultHeight;

                currentItemPic = firstItemPic;
                tab.setCurrentItem(this);
                break;
        }


    }

    /**
     * 绘制
     *
     * @param canvas 画布
     */
    public void draw(Canvas canvas) {

        // 判断是否需要移动图片
        if (isMove) {
            // The two directions walk the same 8-slot cycle in opposite ways: a left move goes
            // 1→3→5→7→8→6→4→2→1, a right move goes back along it.
            if (isLeftMove) {  // 向左移动
                switch (type) {
                    case 1:

                        // Each step is a fraction of the view size divided by speedTime, so a move
                        // takes about speedTime draw calls; with width 1000 and speedTime 10 this
                        // path moves 1000 × 0.15 / 10 = 15 units per call.
                        xSpeed = (width * 0.15f) / speedTime;
                        ySpeed = (height * 0.01f) / speedTime;
                        // showType holds the destination slot from the first moving draw on and
                        // keeps it after arrival; it is 0 until the first move.
                        showType = 3; // 应该要显示的item

                        // 速度太小,差距不明显,强制判定为两点相同
                        if (Math.abs(x - CommonTool.local3[0]) < 1) {
                            // Arrival is decided on x alone: once |x − target x| is below 1 the
                            // centre is set exactly onto the slot, so rounding left by float steps
                            // does not carry into the next move.
                            x = CommonTool.local3[0];
                            y = CommonTool.local3[1];
                            // Changing type and clearing isMove ends the step, so later draws just
                            // repaint at the new slot until the caller starts another move.
                            type = 3;
                            isMove = false;


                            // Size and bitmap change to the destination tier only on arrival; the
                            // bitmap is swapped only when firstItemPic is not showing, so an item
                            // given useFirstItemPic keeps it wherever it goes.
                            itemPicWidth = defaultWidth - middleSizeChange;
                            itemPicHeight = defaultHeight - middleSizeChange;
                            // 切换贴图
                            if (currentItemPic != firstItemPic)
                                currentItemPic = itemDarkPic1;
                        } else {
                            x = x + xSpeed;
                            y = y + ySpeed;
                            // While travelling, the item keeps its start slot's small size.
                            itemPicWidth = defaultWidth - smallSizeChange;
                            itemPicHeight = defaultHeight - smallSizeChange;


                        }
                        break;

                    case 2:
                        xSpeed = (width * 0.15f) / speedTime;
                        ySpeed = (height * 0.01f) / speedTime;
                        // Slot 2 heads to slot 1: middle size during the trip, then the small size
                        // and second dark bitmap on arrival.
                        showType = 1; // 应该要显示的item


                        // 速度太小,差距不明显,强制判定为两点相同
                        if (Math.abs(x - CommonTool.local1[0]) < 1) {
                            x = CommonTool.local1[0];
                            y = CommonTool.local1[1];

                            itemPicWidth = defaultWidth - smallSizeChange;
                            itemPicHeight = defaultHeight - smallSizeChange;

                            type = 1;
                            isMove = false;

                            // 切换贴图
                            if (currentItemPic != firstItemPic)
                                currentItemPic = itemDarkPic2;
                        } else {
                            x = x + xSpeed;
                            y = y - ySpeed;

                            itemPicWidth = defaultWidth - middleSizeChange;
                            itemPicHeight = defaultHeight - middleSizeChange;
                        }


                        break;

                    case 3:

                        // The x fraction differs by path (0.15, 0.17, 0.12 or 0.2 of the width);
                        // here it is 0.17, so width 1000 with speedTime 10 gives 17 units per
                        // call.
                        xSpeed = (width * 0.17f) / speedTime;
                        ySpeed = (height * 0.01f) / speedTime;

                        showType = 5; // 应该要显示的item

                        // 速度太小,差距不明显,强制判定为两点相同
                        if (Math.abs(x - CommonTool.local5[0]) < 1) {
                            x = CommonTool.local5[0];
                            y = CommonTool.local5[1];

                            type = 5;
                            // Arriving in slot 5 moves the item into the large tier and the normal
                            // bitmap.
                            itemPicWidth = defaultWidth - largeSizeChange;
                            itemPicHeight = defaultHeight - largeSizeChange;
                            isMove = false;

                            // 切换贴图
                            if (currentItemPic != firstItemPic)
                                currentItemPic = itemPic;
                        } else {
                            x = x + xSpeed;
                            y = y + ySpeed;
                            itemPicWidth = defaultWidth - middleSizeChange;
                            itemPicHeight = defaultHeight - middleSizeChange;
                        }
                        break;

                    case 4:
                        xSpeed = (width * 0.17f) / speedTime;
                        ySpeed = (height * 0.01f) / speedTime;

                        // Slot 4 heads to slot 2, staying large while it moves and taking the
                        // middle size and first dark bitmap only when it lands.
                        showType = 2; // 应该要显示的item

                        // 速度太小,差距不明显,强制判定为两点相同
                        if (Math.abs(x - CommonTool.local2[0]) < 1) {
                            x = CommonTool.local2[0];
                            y = CommonTool.local2[1];
                            itemPicWidth = defaultWidth - middleSizeChange;
                            itemPicHeight = defaultHeight - middleSizeChange;
                            type = 2;
                            isMove = false;

                            // 切换贴图
                            if (currentItemPic != firstItemPic)
                                currentItemPic = itemDarkPic1;
                        } else {
                            x = x + xSpeed;
                            y = y - ySpeed;

                            itemPicWidth = defaultWidth - largeSizeChange;
                            itemPicHeight = defaultHeight - largeSizeChange;
                        }
                        break;

                    case 5:
                        xSpeed = (width * 0.12f) / speedTime;
                        ySpeed = (height * 0.01f) / speedTime;
                        showType = 7; // 应该要显示的item

                        if (Math.abs(x - CommonTool.local7[0]) < 1) {
                            x = CommonTool.local7[0];
                            y = CommonTool.local7[1];
                            type = 7;
                            isMove = false;

                            // 切换贴图
                            if (currentItemPic != firstItemPic)
                                currentItemPic = itemPic;
                        } else {
                            x = x - xSpeed;
                            y = y + ySpeed;
                        }

                        // From case 5 on, the size is set after the if/else, so it applies both
                        // while moving and on arrival; slots 5 and 7 share the large tier, so
                        // nothing changes in size.
                        itemPicWidth = defaultWidth - largeSizeChange;
                        itemPicHeight = defaultHeight - largeSizeChange;
                        break;

                    case 6:
                        xSpeed = (width * 0.12f) / speedTime;
                        ySpeed = (height * 0.01f) / speedTime;
                        showType = 4; // 应该要显示的item

                        if (Math.abs(x - CommonTool.local4[0]) < 1) {
                            x = CommonTool.local4[0];
                            y = CommonTool.local4[1];
                            type = 4;
                            isMove = false;

                            // 切换贴图
                            if (currentItemPic != firstItemPic)
                                currentItemPic = itemPic;
                        } else {
                            x = x - xSpeed;
                            y = y - ySpeed;
                        }
                        itemPicWidth = defaultWidth - largeSizeChange;
                        itemPicHeight = defaultHeight - largeSizeChange;
                        break;

                    case 7:
                        // Paths into or out of slot 8 compute no ySpeed and move along x only; y
                        // jumps to the slot 8 value only when the item lands.
                        xSpeed = (width * 0.2f) / speedTime;

                        showType = 8; // 应该要显示的item

                        // 速度太小,差距不明显,强制判定为两点相同
                        if (Math.abs(x - CommonTool.local8[0]) < 1) {
                            x = CommonTool.local8[0];
                            y = CommonTool.local8[1];
                            // Landing in slot 8 is when a left move reports to the tab, so the
                            // tab's current item changes on arrival, not when the move starts.
                            type = 8;
                            isMove = false;
                            // 改变绑定的tab中的活动样式
                            tab.setCurrentItem(this);

                            // 切换贴图
                            if (currentItemPic != firstItemPic)
                                currentItemPic = itemPic;
                        } else {
                            x = x - xSpeed;
                        }
                        // On the 7 to 8 path the item is drawn at full size from the first step,
                        // not only on arrival.
                        itemPicWidth = defaultWidth;
                        itemPicHeight = defaultHeight;
                        break;

                    case 8:
                        xSpeed = (width * 0.2f) / speedTime;

                        showType = 6; // 应该要显示的item

                        // 速度太小,差距不明显,强制判定为两点相同
                        if (Math.abs(x - CommonTool.local6[0]) < 1) {
                            // Only x is snapped here; this path never changes y, so y keeps the
                            // value it had in slot 8.
                            x = CommonTool.local6[0];
                            type = 6;
                            isMove = false;

                            // 切换贴图
                            if (currentItemPic != firstItemPic)
                                currentItemPic = itemPic;
                        } else {
                            x = x - xSpeed;
                        }
                        // Leaving slot 8 to the left, the item drops to the large size on the
                        // first step.
                        itemPicWidth = defaultWidth - largeSizeChange;
                        itemPicHeight = defaultHeight - largeSizeChange;
                        break;
                }
            } else { // 向右移动
                {
                    // Each right path is the reverse of a left path: the destination and source
                    // swap, the x sign flips and the speed fraction is the same, e.g. left 2→1
                    // adds 0.15 of the width to x, right 1→2 subtracts it.
                    switch (type) {
                        case 1:

                            xSpeed = (width * 0.15f) / speedTime;
                            ySpeed = (height * 0.01f) / speedTime;
                            showType = 2; // 应该要显示的item

                            // 速度太小,差距不明显,强制判定为两点相同
                            if (Math.abs(x - CommonTool.local2[0]) < 1) {
                                x = CommonTool.local2[0];
                                y = CommonTool.local2[1];
                                // Arriving in slot 2 gives the middle size and first dark bitmap;
                                // on the way the small size of slot 1 is kept.
                                itemPicWidth = defaultWidth - middleSizeChange;
                                itemPicHeight = defaultHeight - middleSizeChange;
                                type = 2;
                                isMove = false;

                                // 切换贴图
                                if (currentItemPic != firstItemPic)
                                    currentItemPic = itemDarkPic1;
                            } else {
                                x = x - xSpeed;
                                y = y + ySpeed;
                                itemPicWidth = defaultWidth - smallSizeChange;
                                itemPicHeight = defaultHeight - smallSizeChange;


                            }
                            break;

                        case 2:
                            xSpeed = (width * 0.17f) / speedTime;
                            ySpeed = (height * 0.01f) / speedTime;
                            // Slot 2 heads to slot 4 at 0.17 of the width per speedTime, entering
                            // the large tier only when it lands.
                            showType = 4; // 应该要显示的item

                            // 速度太小,差距不明显,强制判定为两点相同
                            if (Math.abs(x - CommonTool.local4[0]) < 1) {
                                x = CommonTool.local4[0];
                                y = CommonTool.local4[1];

                                itemPicWidth = defaultWidth - largeSizeChange;
                                itemPicHeight = defaultHeight - largeSizeChange;

                                type = 4;
                                isMove = false;

                                // 切换贴图
                                if (currentItemPic != firstItemPic)
                                    currentItemPic = itemPic;
                            } else {
                                x = x - xSpeed;
                                y = y + ySpeed;
                                itemPicWidth = defaultWidth - middleSizeChange;
                                itemPicHeight = defaultHeight - middleSizeChange;
                            }

                            break;

                        case 3:
                            xSpeed = (width * 0.15f) / speedTime;
                            ySpeed = (height * 0.01f) / speedTime;
                            showType = 1; // 应该要显示的item

                            // 速度太小,差距不明显,强制判定为两点相同
                            if (Math.abs(x - CommonTool.local1[0]) < 1) {
                                // Landing in slot 1 shrinks the item to the small tier and swaps
                                // in the second dark bitmap.
                                x = CommonTool.local1[0];
                                y = CommonTool.local1[1];
                                type = 1;
                                isMove = false;

                                itemPicWidth = defaultWidth - smallSizeChange;
                                itemPicHeight = defaultHeight - smallSizeChange;
                                // 切换贴图
                                if (currentItemPic != firstItemPic)
                                    currentItemPic = itemDarkPic2;
                            } else {
                                x = x - xSpeed;
                                y = y - ySpeed;
                                itemPicWidth = defaultWidth - middleSizeChange;
                                itemPicHeight = defaultHeight - middleSizeChange;
                            }
                            break;

                        case 4:
                            xSpeed = (width * 0.12f) / speedTime;
                            ySpeed = (height * 0.01f) / speedTime;
                            // Slot 4 heads to slot 6; both are large, so the size is set once
                            // after the if/else.
                            showType = 6; // 应该要显示的item

                            if (Math.abs(x - CommonTool.local6[0]) < 1) {
                                x = CommonTool.local6[0];
                                y = CommonTool.local6[1];
                                type = 6;
                                isMove = false;

                                // 切换贴图
                                if (currentItemPic != firstItemPic)
                                    currentItemPic = itemPic;
                            } else {
                                x = x + xSpeed;
                                y = y + ySpeed;
                            }
                            itemPicWidth = defaultWidth - largeSizeChange;
                            itemPicHeight = defaultHeight - largeSizeChange;
                            break;

                        case 5:
                            xSpeed = (width * 0.17f) / speedTime;
                            ySpeed = (height * 0.01f) / speedTime;

                            // Slot 5 heads to slot 3, staying large on the way and dropping to the
                            // middle size and first dark bitmap on arrival.
                            showType = 3; // 应该要显示的item

                            // 速度太小,差距不明显,强制判定为两点相同
                            if (Math.abs(x - CommonTool.local3[0]) < 1) {
                                x = CommonTool.local3[0];
                                y = CommonTool.local3[1];

                                type = 3;
                                itemPicWidth = defaultWidth - middleSizeChange;
                                itemPicHeight = defaultHeight - middleSizeChange;
                                isMove = false;

                                // 切换贴图
                                if (currentItemPic != firstItemPic)
                                    currentItemPic = itemDarkPic1;
                            } else {
                                x = x - xSpeed;
                                y = y - ySpeed;
                                itemPicWidth = defaultWidth - largeSizeChange;
                                itemPicHeight = defaultHeight - largeSizeChange;
                            }
                            break;

                        case 6:
                            xSpeed = (width * 0.2f) / speedTime;

                            showType = 8; // 应该要显示的item

                            // 速度太小,差距不明显,强制判定为两点相同
                            if (Math.abs(x - CommonTool.local8[0]) < 1) {
                                // Only x is snapped here and y is left as it was, unlike the left
                                // 7 to 8 path, which also sets y.
                                x = CommonTool.local8[0];
                                type = 8;
                                // As in the left move from slot 7, the tab is told only once the
                                // item lands in slot 8.
                                isMove = false;
                                // 改变绑定的tab中的活动样式
                                tab.setCurrentItem(this);

                                // 切换贴图
                                if (currentItemPic != firstItemPic)
                                    currentItemPic = itemPic;
                            } else {
                                x = x + xSpeed;
                            }
                            // On the 6 to 8 path the full size is used from the first step.
                            itemPicWidth = defaultWidth;
                            itemPicHeight = defaultHeight;
                            break;

                        case 7:
                            xSpeed = (width * 0.12f) / speedTime;
                            ySpeed = (height * 0.01f) / speedTime;
                            // Slot 7 heads to slot 5 in the large tier, with y moving the opposite
                            // way from the left 5 to 7 path.
                            showType = 5; // 应该要显示的item

                            if (Math.abs(x - CommonTool.local5[0]) < 1) {
                                x = CommonTool.local5[0];
                                y = CommonTool.local5[1];
                                type = 5;
                                isMove = false;

                                // 切换贴图
                                if (currentItemPic != firstItemPic)
                                    currentItemPic = itemPic;
                            } else {
                                x = x + xSpeed;
                                y = y - ySpeed;
                            }
                            itemPicWidth = defaultWidth - largeSizeChange;
                            itemPicHeight = defaultHeight - largeSizeChange;
                            break;

                        case 8:
                            xSpeed = (width * 0.2f) / speedTime;

                            showType = 7; // 应该要显示的item

                            // 速度太小,差距不明显,强制判定为两点相同
                            if (Math.abs(x - CommonTool.local7[0]) < 1) {
                                x = CommonTool.local7[0];
                                y = CommonTool.local7[1];
                                type = 7;
                                isMove = false;
                                // Leaving slot 8 to the right, the item keeps full size until it
                                // lands in slot 7, then takes the large size.
                                itemPicWidth = defaultWidth - largeSizeChange;
                                itemPicHeight = defaultHeight - largeSizeChange;

                                // 切换贴图
                                if (currentItemPic != firstItemPic)
                                    currentItemPic = itemPic;
                            } else {
                                x = x + xSpeed;
                                itemPicWidth = defaultWidth;
                                itemPicHeight = defaultHeight;
                            }
                            break;
                    }
                }
            }
        }

        // 设置显示位置
        rect2.set(x - itemPicWidth, y - itemPicHeight, x + itemPicWidth, y + itemPicHeight);
        // rect2 spans x ± itemPicWidth and y ± itemPicHeight, so the drawn size is twice the half
        // sizes, e.g. a half width of 90 draws 180 wide; the whole source bitmap is scaled into it
        // with no Paint.
        canvas.drawBitmap(currentItemPic, rect1, rect2, null);


    }

    /**
     * Sets the bitmap back to the one the current slot's tier uses, undoing useFirstItemPic except
     * in slot 8, which maps to firstItemPic; a type outside 1 to 8 leaves the bitmap unchanged.
     */
    public void useItemPic() {

        switch (type) {
            case 1:
                currentItemPic = itemDarkPic2;

                break;
            case 2:
                currentItemPic = itemDarkPic1;

                break;
            case 3:
                currentItemPic = itemDarkPic1;

                break;
            case 4:
                currentItemPic = itemPic;
                break;
            case 5:
                currentItemPic = itemPic;
                break;
            case 6:
                currentItemPic = itemPic;
                break;
            case 7:
                currentItemPic = itemPic;
                break;
            case 8:
                currentItemPic = firstItemPic;
                break;
        }

    }

    /**
     * Every arrival branch keeps firstItemPic once it is showing, so it stays with the item across
     * moves until useItemPic runs.
     */
    public void useFirstItemPic() {
        currentItemPic = firstItemPic;
    }

    /**
     * True from setMove(true) until draw lands on the next slot, so a caller can poll it to learn
     * that a step is over.
     */
    public boolean isMove() {
        return isMove;
    }

    /**
     * Setting true starts a step on the next draw; setting false stops the item where it is, which
     * may be between slots.
     */
    public void setMove(boolean isMove) {
        this.isMove = isMove;
    }

    /**
     * The slot 1 to 8 this item belongs to; during a move it stays the start slot until arrival.
     */
    public int getType() {
        return type;
    }

    /**
     * Changes the slot without moving x and y, so the next moving draw takes the path that starts
     * from the new slot.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * A label kept for callers; nothing in this class reads it.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isLeftMove() {
        return isLeftMove;
    }

    /**
     * draw reads this on every call, so changing it mid-step sends the item from where it is
     * toward the other neighbour of its start slot.
     */
    public void setLeftMove(boolean isLeftMove) {
        this.isLeftMove = isLeftMove;
    }

    /**
     * 清除图片
     */
    public void clearAllItempics() {
        // Recycles each bitmap that is still set and nulls its field, so a second call finds
        // nothing to recycle.
        if (itemPic != null) {
            itemPic.recycle();
            itemPic = null;
        }
        if (firstItemPic != null) {
            firstItemPic.recycle();
            firstItemPic = null;
        }
        if (itemDarkPic1 != null) {
            itemDarkPic1.recycle();
            itemDarkPic1 = null;
        }
        if (itemDarkPic2 != null) {
            itemDarkPic2.recycle();
            itemDarkPic2 = null;
        }
        // Asks the runtime to run a collection after the bitmaps are released; the JVM may ignore
        // this.
        System.gc();

    }
}
