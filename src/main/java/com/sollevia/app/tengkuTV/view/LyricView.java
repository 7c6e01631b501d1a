/*
 * Draws time-tagged lyrics as a vertical list centred in the view, with the line being sung in red
 * beside an icon and the other lines dimmed above and below it. The static read parses a GB2312
 * text file of [mm:ss.xx] tags into the static lrc_map, indexed 0..n-1 in time order, and sets
 * blLrc. SelectIndex maps a play time in milliseconds to lrcIndex, SpeedLrc derives a scroll step
 * from that index, and setOffsetY moves the whole list. Because lrc_map and blLrc are static,
 * every LyricView shares them, and constructing a view replaces the map, so read must run after
 * construction.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.LrcModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LyricView extends View {

    /**
     * Horizontal centre of the view, set in onSizeChanged; every line is drawn centred on it.
     */
    private float mX;// 歌词显示的位置
    private float touchX;// 滑动速度点击时的位置
    private float touchY;// 滑动速度点击时的位置
    private float offsetY;// 当前歌词的高度
    private boolean blScrollView = false;// 是否已经滑动
    /**
     * Index into lrc_map of the highlighted line; SelectIndex is the only method that writes it.
     */
    private int lrcIndex = 0;// 歌词数组下标

    public int getINTERVAL() {
        return INTERVAL;
    }



    /**
     * init replaces both values with 16sp and 40dp in pixels during construction, so these
     * starting numbers never reach drawing.
     */
    private int SIZEWORD = 16;// 默认歌词字体大小
    private int INTERVAL = 90;// 默认歌词间隔
    Paint paint = new Paint();// 非高亮部分
    Paint paintHL = new Paint();// 高亮部分
    /**
     * Static, so it reflects the last read call for every instance; it is true once read finds a
     * file, even if no line in it parses.
     */
    private static boolean blLrc = false;// 是否存在歌词

    /**
     * Keys are consecutive indexes 0..size-1 in ascending time order, which the get(i) loops in
     * onDraw, SetTextSize and SelectIndex rely on.
     */
    private static TreeMap<Integer, LrcModel> lrc_map;

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr is not passed to super; all three constructors end in init.
     */
    public LyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        LrcModel currentModel;
        if (blLrc) {
            paintHL.setTextSize(SIZEWORD);
            paint.setTextSize(SIZEWORD);
            // Line a's baseline is offsetY + (SIZEWORD + INTERVAL) * a. With offsetY 320, SIZEWORD
            // 20, INTERVAL 40 and lrcIndex 3, the red line sits at 320 + 60 * 3 = 500.
            currentModel = lrc_map.get(lrcIndex);
            if (currentModel != null) {
                // 绘制图
                if (bitmap != null) {
                    float len = paintHL.measureText(currentModel
                            .getCurrentContent());

                    // Puts the icon's right edge 20px left of the centred highlighted text, whose
                    // left edge is mX - len/2, and its top SIZEWORD/2 + 8 above the baseline.
                    canvas.drawBitmap(bitmap, mX - bitmap.getWidth() - len / 2 -20,
                            offsetY + (INTERVAL + SIZEWORD) * lrcIndex - SIZEWORD / 2-8, paint);

                }
                // 绘制高亮歌词
                canvas.drawText(currentModel.getCurrentContent(), mX,
                        offsetY + (SIZEWORD + INTERVAL) * lrcIndex, paintHL);

                // 往上 绘制低亮 上面部分
                for (int a = lrcIndex - 1; a >= 0; a--) {
                    LrcModel lrcContent = lrc_map.get(a);
                    // Stops at the first line whose baseline is above the top edge, since every
                    // line further up is higher still.
                    if (offsetY + (SIZEWORD + INTERVAL) * a < 0) {
                        break;// 结束当前循环
                    }
                    if (lrcContent != null) {
                        canvas.drawText(lrcContent.getCurrentContent(), mX,
                                offsetY + (SIZEWORD + INTERVAL) * a, paint);
                    }
                }
                // 往下 绘制低亮 下面部分
                for (int a = lrcIndex + 1; a < lrc_map.size(); a++) {
                    LrcModel lrcContent = lrc_map.get(a);
                    // Fixed 600px lower cut-off, independent of the view's measured height.
                    if (offsetY + (SIZEWORD + INTERVAL) * a > 600) {
                        break;
                    }
                    if (lrcContent != null) {
                        canvas.drawText(lrcContent.getCurrentContent(), mX,
                                offsetY + (SIZEWORD + INTERVAL) * a, paint);
                    }
                }
            }
        } else {
            paint.setTextSize(25);
            // Drawn when the last read found no file, at y 310 with text size 25.
            canvas.drawText("找不到歌词", mX, 620 / 2, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch to the parent, so the list never scrolls by touch.
        return false;
    }

    public void init() {
        // A new map per construction discards any lyrics read earlier into the shared static
        // field.
        lrc_map = new TreeMap<>();
        offsetY = 320;
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(getResources().getColor(R.color.normal_text_color));
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Alpha 180 dims the surrounding lines against the fully opaque red highlight.
        paint.setAlpha(180);
        paintHL = new Paint();
        paintHL.setTextAlign(Paint.Align.CENTER);
        paintHL.setColor(Color.RED);
        paintHL.setAntiAlias(true);
        paintHL.setAlpha(255);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {


            // Above Lollipop the drawable is rendered into an ARGB_8888 bitmap at its intrinsic
            // size rather than decoded. onDraw skips the icon if bitmap ends up null.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_dubbing_circle);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_dubbing_circle);
        }
        // Converted to pixels because Paint text size and all the drawing offsets are in px.
        SIZEWORD = AutoSizeUtils.sp2px(getContext(), 16);
        INTERVAL = AutoSizeUtils.dp2px(getContext(), 40);
    }

    private Bitmap bitmap;

    /**
     * Sizes the text so that the longest line, counted in characters, spans about 800px. For
     * example, a 20-character maximum gives SIZEWORD 40. Without lyrics, or with an empty map, it
     * changes nothing.
     */
    public void SetTextSize() {
        if (!blLrc || lrc_map.isEmpty())
            return;
        int max = lrc_map.get(0).getCurrentContent().length();
        for (int i = 1; i < lrc_map.size(); i++) {
            LrcModel model = lrc_map.get(i);


            if (max < model.getCurrentContent().length())
                max = model.getCurrentContent().length();
        }
        SIZEWORD = 800 / max;
    }

    // 获取到View大小后，确定歌词的绘制点的x坐标
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Half the width; with Paint.Align.CENTER this is the middle of every drawn line.
        mX = w * 0.5f;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 定义歌词滚动的速度
     */

    public Float SpeedLrc() { // 和 SelectIndex 一起处理

        // Returns half the distance the highlighted line's baseline sits below y 220, and 0
        // otherwise. A baseline of 500 gives 140. It reads lrcIndex, so SelectIndex should run
        // first.
        float speed = 0f;
        if (offsetY + (SIZEWORD + INTERVAL) * lrcIndex > 220) {
            // 如果往下滑超过 箭头 就往上 滑动
            speed = (offsetY + (SIZEWORD + INTERVAL) * lrcIndex - 220) / 2;
        } else if (offsetY + (SIZEWORD + INTERVAL) * lrcIndex < 120) {
            // 出现歌词的切换速度太快的bug
            Log.i("speed", "speed is too fast!!!");
        }
        return speed;
    }


    // 根据当前时间选择歌词下标
    public int SelectIndex(int time) {
        // Without lyrics the index is 0. Times are in milliseconds, matching what read computes.
        if (!blLrc)
            return 0;
        int i = 0;
        // Counts lines that start strictly before time; the last of them is the one being sung.
        // With starts 0, 5000 and 9000 and time 6000, the count is 2 and the result is 1.
        for (int a = 0; a < lrc_map.size(); a++) {
            if (lrc_map.get(a).getCurrentTime() < time) {
                i++;
            }
        }

        lrcIndex = i - 1;
        if (lrcIndex < 0) {
            lrcIndex = 0;
        }
        // The result is at most the last index; only an empty map gets here, and gives -1.
        if (lrcIndex >= lrc_map.size()) {
            lrcIndex = lrc_map.size() - 1;
        }

        return lrcIndex;
    }

    /**
     * Entries are collected in temp, keyed by start time in ms, so a repeated time keeps the entry
     * parsed last and TreeMap supplies the time order. An IOException stops parsing silently,
     * leaving blLrc true and keeping whatever was parsed.
     */
    public static void read(String path) {
        TreeMap<Integer, LrcModel> temp = new TreeMap<>();
        FileInputStream is = null;
        try {
            File f = new File(path);
            // A missing path or a directory sets blLrc false and returns before lrc_map is
            // touched.
            if (!f.isFile()) {
                blLrc = false;// 找不到歌词
                return;
            } else {
                blLrc = true;
            }
            is = new FileInputStream(f);
            //读取TXT文件的格式
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "GB2312"));
            String line;
            // Only the minutes field is checked to be exactly two digits; the seconds and
            // hundredths are parsed as given.
            Pattern pattern = Pattern.compile("\\d{2}");
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("\""))// 去掉引号
                {
                    line = line.replace("\"", "");
                }


                // [01:23.45]hello becomes 01:23.45@hello and splits into the tag and the text;
                // several tags before one text all share that text.
                String temp_g = line.trim();
                temp_g = temp_g.replace("[", "");
                temp_g = temp_g.replace("]", "@");
                String splitgs[] = temp_g.split("@");
                // A tag-only line such as [01:23.45] gets empty text. Metadata like [ti:Name]
                // splits into only two parts and is skipped by the length check.
                if (temp_g.endsWith("@"))// 只有时间标签，没有歌词内容
                {
                    for (int j = 0; j < splitgs.length; j++) {
                        temp_g = splitgs[j];
                        temp_g = temp_g.replace(":", ".");
                        temp_g = temp_g.replace(".", "@");
                        String str_timeAndCharacter[] = temp_g.split("@");
                        Matcher matcher = pattern.matcher(str_timeAndCharacter[0]);
                        if (str_timeAndCharacter.length == 3
                                && matcher.matches()) {
                            // For 01, 23 and 45 this gives 1*60000 + 23*1000 + 45*10 = 83450 ms,
                            // so the last field counts hundredths.
                            int currentTime = Integer
                                    .parseInt(str_timeAndCharacter[0]) * 60 * 1000
                                    + Integer.parseInt(str_timeAndCharacter[1])
                                    * 1000
                                    + Integer.parseInt(str_timeAndCharacter[2])
                                    * 10;
                            LrcModel lrc = new LrcModel();
                            lrc.setCurrentTime(currentTime);
                            lrc.setCurrentContent("");
                            temp.put(currentTime, lrc);
                        }
                    }
                } else {
                    // The text after the last ] becomes the content of every tag on the line.
                    String temp_just_one = splitgs[splitgs.length - 1];
                    for (int j = 0; j < splitgs.length - 1; j++) {
                        temp_g = splitgs[j];
                        temp_g = temp_g.replace(":", ".");
                        temp_g = temp_g.replace(".", "@");
                        String str_timeAndCharacter[] = temp_g.split("@");
                        Matcher matcher = pattern.matcher(str_timeAndCharacter[0]);
                        if (str_timeAndCharacter.length == 3 && matcher.matches()) {
                            int currentTime = Integer
                                    .parseInt(str_timeAndCharacter[0]) * 60 * 1000
                                    + Integer.parseInt(str_timeAndCharacter[1])
                                    * 1000
                                    + Integer.parseInt(str_timeAndCharacter[2])
                                    * 10;
                            LrcModel lrc = new LrcModel();
                            lrc.setCurrentTime(currentTime);
                            lrc.setCurrentContent(temp_just_one);
                            temp.put(currentTime, lrc);
                        }
                    }
                }
            }
        } catch (IOException ignored) {

        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException ignored) {
                }
        }
        // 将数据按时间顺序排列
        lrc_map.clear();
        // Re-keys temp by position. Each entry gets timeline = next start - own start and is
        // stored one step late, and the final entry, whose timeline stays unset, is stored on the
        // last pass. Starts 0, 5000 and 9000 give indexes 0..2 with timelines 5000 and 4000. An
        // empty temp leaves lrc_map empty.
        int i = 0;
        LrcModel lrcLast = null;
        Iterator<Integer> iterator = temp.keySet().iterator();
        while (iterator.hasNext()) {
            LrcModel lrcTemp = temp.get(iterator.next());
            if (lrcLast != null) {
                lrcLast.timeline = lrcTemp.getCurrentTime()
                        - lrcLast.getCurrentTime();//设置歌词的时间轴值---歌词的时间差
                lrc_map.put(i, lrcLast);// 歌词索引---歌词内容
                i++;
            }
            if (!iterator.hasNext()) {
                lrc_map.put(i, lrcTemp);
            }
            lrcLast = lrcTemp;

        }
    }

    public static boolean isBlLrc() {
        return blLrc;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public int getSIZEWORD() {
        return SIZEWORD;
    }

    public void setSIZEWORD(int sIZEWORD) {
        this.SIZEWORD = sIZEWORD;
    }

}
