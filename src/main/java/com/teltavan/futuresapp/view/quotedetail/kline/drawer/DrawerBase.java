package com.teltavan.futuresapp.view.quotedetail.kline.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavan.futuresapp.model.common.ProductModel;
import com.teltavan.futuresapp.type.DisplayStyle;
import com.teltavan.futuresapp.view.quotedetail.kline.QuoteKLineView;

import java.util.List;

/**
 * Base class for one indicator panel. The host sets the data list, the visible window and the
 * selection state, then calls display.
 */
public abstract class DrawerBase {
    protected Rect displayArea;          //绘制区域
    protected Context context;            //绘制上下文，取资源获取颜色值
    /**
     * This is the index of the rightmost drawn K line. Drawing moves toward higher indices as x
     * moves left.
     */
    protected int currentRightPos = 0;      //绘制最右边K线的Position，最后一个K线值
    protected int rightMaxCount = 0;        //最右边绘制K线个数
    protected int leftMaxCount = 0;     //最左边绘制K线个数
    protected DisplayStyle displayStyle;    //日夜间状态
    protected List<QuoteKLineView.KLineInnerDataStruct> kLineDataList;
    protected ProductModel productModel;
    protected float currentKLineWidth;      //当前显示K线宽度，由K线绘制主体传入
    /**
     * A value of -1 means no selection. Subclasses index the data list with it whenever it is 0 or
     * more, so it must stay within the list size.
     */
    protected int currentSelectedIndex = -1;    //当前选中的cross对应的K线data index
    protected float currentYLinePosition = -1;  //当前区域Y线位置
    protected boolean needDisplayYLine = false; //是否需要绘制Y轴cross线

    /**
     * These are absolute x pixel positions of the vertical dividers and are used directly as
     * coordinates. x4Proportion is the boundary between the left and right groups of bars.
     */
    protected float x1Proportion;         //各分隔线X坐标比例值
    protected float x2Proportion;         //各分隔线X坐标比例值
    protected float x3Proportion;         //各分隔线X坐标比例值
    protected float x4Proportion;         //各分隔线X坐标比例值

    public DrawerBase(Context ctx, Rect rect, float _x1, float _x2,
                      float _x3, float _x4) {
        this.displayArea = rect;
        this.context = ctx;

        this.x1Proportion = _x1;
        this.x2Proportion = _x2;
        this.x3Proportion = _x3;
        this.x4Proportion = _x4;
    }

    public int getCurrentSelectedIndex() {
        return currentSelectedIndex;
    }

    /**
     * 设置当前选中的cross对应的K线data index
     * @param currentSelectedIndex 当前选中的K线data index
     */
    public void setCurrentSelectedIndex(int currentSelectedIndex) {
        this.currentSelectedIndex = currentSelectedIndex;
    }

    public int getLeftMaxCount() {
        return leftMaxCount;
    }

    public void setLeftMaxCount(int leftMaxCount) {
        this.leftMaxCount = leftMaxCount;
    }

    public int getRightMaxCount() {
        return rightMaxCount;
    }

    public void setRightMaxCount(int rightMaxCount) {
        this.rightMaxCount = rightMaxCount;
    }

    public float getCurrentKLineWidth() {
        return currentKLineWidth;
    }

    public void setCurrentKLineWidth(float currentKLineWidth) {
        this.currentKLineWidth = currentKLineWidth;
    }

    public int getCurrentRightPos() {
        return currentRightPos;
    }

    public void setCurrentRightPos(int currentRightPos) {
        this.currentRightPos = currentRightPos;
    }

    public DisplayStyle getDisplayStyle() {
        return displayStyle;
    }

    /**
     * 设置当前日夜间模式
     * @param displayStyle 日夜间模式
     */
    public void setDisplayStyle(DisplayStyle displayStyle) {
        // Colors are reloaded only when the style really changes. Subclass color fields stay at
        // their defaults until the first call with a new style.
        if (this.displayStyle != displayStyle) {
            this.displayStyle = displayStyle;
            initAllColor(displayStyle);
        }
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public List<QuoteKLineView.KLineInnerDataStruct> getkLineDataList() {
        return kLineDataList;
    }

    public void setkLineDataList(List<QuoteKLineView.KLineInnerDataStruct> kLineDataList) {
        this.kLineDataList = kLineDataList;
    }

    /**
     * Setting a position also turns the cross line on. Clearing turns it off but keeps the last
     * position.
     */
    public void setCurrentYLinePosition(float yLinePosition) {
        this.currentYLinePosition = yLinePosition;
        this.needDisplayYLine = true;
    }

    public void clearCurrentYLinePosition() {
        this.needDisplayYLine = false;
    }

    /**
     * 初始化所有颜色
     * @param displayStyle 日夜间模式
     */
    protected abstract void initAllColor(DisplayStyle displayStyle);

    /**
     * 绘制本体
     * @param canvas 用于绘制的Canvas Object
     */
    public abstract void display(Canvas canvas);

    /**
     * 获取当前Y线位置的值对应的字符串，由子类重载
     * @return 返回字符串，null表示无值
     */
    public String getCurrentYLinePositionValueString() {
        return null;
    }

    /**
     * 画矩形
     * @param canvas 画布canvas对象
     * @param left 画矩形左上角X坐标
     * @param top 画矩形左上角Y坐标
     * @param right 画矩形右下角X坐标
     * @param bottom 画矩形右下角Y坐标
     * @param frameWidth 画矩形边框宽度
     * @param frameColor 画矩形边框颜色
     */
    protected void drawRect(Canvas canvas, float left, float top, float right, float bottom, float frameWidth, int frameColor) {
        Paint pLine = new Paint();
        pLine.setStrokeWidth(frameWidth);
        pLine.setColor(frameColor);
        pLine.setStyle(Paint.Style.STROKE);
        pLine.setAntiAlias(true);
        canvas.drawRect(left, top, right, bottom, pLine);
    }

    /**
     * 画填充矩形
     * @param canvas 画布canvas对象
     * @param left 画矩形左上角X坐标
     * @param top 画矩形左上角Y坐标
     * @param right 画矩形右下角X坐标
     * @param bottom 画矩形右下角Y坐标
     * @param filledColor 画矩形填充颜色
     */
    protected void drawFilledRect(Canvas canvas, float left, float top, float right, float bottom, int filledColor) {
        Paint pLine = new Paint();
        pLine.setColor(filledColor);
        pLine.setStyle(Paint.Style.FILL);
        pLine.setAntiAlias(true);
        canvas.drawRect(left, top, right, bottom, pLine);
    }

    /**
     * 画实线
     * @param canvas 用于绘制的Canvas Object
     * @param startx 线段起始点X坐标
     * @param starty 线段起始点Y坐标
     * @param stopx 线段结束点X坐标
     * @param stopy 线段结束点Y坐标
     * @param lineWidth 线段宽度，支持小数
     * @param lineColor 线段颜色
     */
    protected void drawLine(Canvas canvas, float startx, float starty, float stopx, float stopy,
                            float lineWidth, int lineColor) {
        Paint pAxisY = new Paint();              //线段画笔
        pAxisY.setStrokeWidth(lineWidth);
        pAxisY.setColor(lineColor);
        pAxisY.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startx, starty, stopx, stopy, pAxisY);   //划线
    }

    /**
     * 画多条线段
     * @param canvas 用于绘制的Canvas Object
     * @param array 线段数组，float[]数组，每4个元素(x0,y0,x1,y1)表示一条线段的起点与终点坐标
     * @param arrayLen array线段数组中参与绘制的元素个数
     * @param lineWidth 线段宽度，支持小数
     * @param lineColor 线段颜色
     */
    protected void drawLines(Canvas canvas, float[] array, int arrayLen, float lineWidth, int lineColor) {
        Paint pAxisY = new Paint();              //线段画笔
        pAxisY.setColor(lineColor);
        pAxisY.setAntiAlias(true);
        pAxisY.setStrokeWidth(lineWidth);
        pAxisY.setStyle(Paint.Style.STROKE);
        // Canvas.drawLines reads the floats as separate groups of four (x0,y0,x1,y1). arrayLen
        // must be a multiple of 4 and no larger than the array.
        canvas.drawLines(array, 0, arrayLen, pAxisY);   //可以一次画多条直线,需要设置setStyle(Paint.Style.STROKE),否则画出来的是个矩形
    }

    /**
     * 画短划虚线
     * @param canvas 用于绘制的Canvas Object
     * @param startx 线段起始点X坐标
     * @param starty 线段起始点Y坐标
     * @param stopx 线段结束点X坐标
     * @param stopy 线段结束点Y坐标
     * @param lineWidth 线段宽度，支持小数
     * @param lineColor 线段颜色
     */
    protected void drawDottedLine(Canvas canvas, float startx, float starty, float stopx, float stopy,
                                  float lineWidth, int lineColor) {
        // The dash pattern is 3px on and 3px off in raw pixels, so dashes look smaller on denser
        // screens. drawDashedLine scales its pattern with dp instead.
        PathEffect pathEffect = new DashPathEffect(new float[] {3,3}, 0);    //获取虚线效果对象：实线3间隔3
        Paint pFilter = new Paint();              //虚线画笔
        pFilter.reset();                      //Reset 一下
        pFilter.setStyle(Paint.Style.STROKE);
        pFilter.setStrokeWidth(lineWidth);
        pFilter.setColor(lineColor);
        pFilter.setAntiAlias(true);
        pFilter.setPathEffect(pathEffect);    //给画刷添加上虚线效果
        Path path = new Path();               //使用PATH画虚线
        path.moveTo(startx, starty);           //线段的开始位置
        path.lineTo(stopx, stopy);     //线段的结束位置
        canvas.drawPath(path, pFilter);       //抽象绘制函数，可画线，组线等等
    }

    /**
     * 画长短划虚线
     * @param canvas 用于绘制的Canvas Object
     * @param startx 线段起始点X坐标
     * @param starty 线段起始点Y坐标
     * @param stopx 线段结束点X坐标
     * @param stopy 线段结束点Y坐标
     * @param lineWidth 线段宽度，支持小数
     * @param lineColor 线段颜色
     */
    protected void drawDashedLine(Canvas canvas, float startx, float starty, float stopx, float stopy,
                                  float lineWidth, int lineColor) {
        //长短划分割效果
        PathEffect pathEffect = new DashPathEffect(new float[] {SizeUtils.dp2px(2),SizeUtils.dp2px(2)}, 0);    //获取虚线效果对象
        Paint pFilter = new Paint();              //虚线画笔
        pFilter.reset();                      //Reset 一下
        pFilter.setStyle(Paint.Style.STROKE);
        pFilter.setStrokeWidth(lineWidth);
        pFilter.setColor(lineColor);
        pFilter.setAntiAlias(true);
        pFilter.setPathEffect(pathEffect);    //给画刷添加上虚线效果
        Path path = new Path();               //使用PATH画虚线
        path.moveTo(startx, starty);           //线段的开始位置
        path.lineTo(stopx, stopy);     //线段的结束位置
        canvas.drawPath(path, pFilter);       //抽象绘制函数，可画线，组线等等
    }

    /**
     * 画填充矩形+边框
     * @param canvas 画布canvas对象
     * @param left 画矩形左上角X坐标
     * @param top 画矩形左上角Y坐标
     * @param right 画矩形右下角X坐标
     * @param bottom 画矩形右下角Y坐标
     * @param filledColor 画矩形填充颜色
     * @param frameWidth 画矩形边框宽度
     * @param frameColor 画矩形边框颜色
     */
    protected void drawFilledRectWithFrame(Canvas canvas, float left, float top, float right, float bottom, int filledColor,
                                       int frameColor, float frameWidth) {
        Paint pLine = new Paint();
        pLine.setColor(filledColor);
        pLine.setStyle(Paint.Style.FILL);
        pLine.setAntiAlias(true);
        canvas.drawRect(left, top, right, bottom, pLine);
        pLine.setColor(frameColor);
        pLine.setStrokeWidth(frameWidth);
        pLine.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, pLine);
    }

    /**
     * 获取文字矩形大小
     * @param str 文字
     * @param fontSize 文字大小
     * @return 矩形
     */
    protected Rect getTextBoundary(String str, float fontSize) {
        Paint pFont = new Paint();     //字体画笔
        pFont.setAntiAlias(true);
        pFont.setTextSize(fontSize);

        Rect bound = new Rect();
        pFont.getTextBounds(str, 0, str.length(), bound);
        // getTextBounds gives the ink bounds, which run slightly short of the drawn width. This
        // adds 4px of padding, and the same adjustment is made in drawTextString so both measure
        // the same way.
        bound.right += 4;       //真实宽度偏少，补上
        return bound;
    }

    /**
     * 画文字
     * @param canvas 画布
     * @param str 文字
     * @param x 文字对象矩形框某个点的X坐标
     * @param y 文字对象矩形框某个点的Y坐标
     * @param alignX X上对齐方式，可标识左侧，中间，右侧
     * @param alignY Y上对齐方式，可标识上侧，中间，下侧
     * @param color 文字颜色
     * @param fontSize 文字大小
     */
    protected void drawTextString(Canvas canvas, String str, float x, float y,
                               int alignX, int alignY, int color, float fontSize) {
        Paint pFont = new Paint();     //字体画笔
        pFont.setAntiAlias(true);
        pFont.setColor(color);
        pFont.setTextSize(fontSize);

        Rect bound = new Rect();
        pFont.getTextBounds(str, 0, str.length(), bound);
        bound.right += 4;       //真实宽度偏少，补上

        //正常顺序是LeftTop，更改Top
        float xRet = x;
        float yRet = y;

        // alignX: 0 centres the text, 1 aligns its right edge to x, and any other value aligns its
        // left edge to x. alignY: -1 treats y as the top, 0 as the centre, and any other value as
        // the baseline.
        if (0 == alignX) {      //X上中央对齐
            xRet = x - bound.width()/2;
        } else if (1 == alignX) {   //X后侧对齐
            xRet = x - bound.width();
        }

        if (-1 == alignY) {         //Y上对齐
            yRet = y + bound.height();
        } else if (0 == alignY) {   //Y中央对齐
            yRet = y + bound.height()/2;
        }

        // Canvas.drawText positions text by its baseline, so top alignment adds the text height to
        // y.
        canvas.drawText(str, xRet, yRet, pFont);          //x和y是字符串最左下点坐标
    }
}
