/*
 * Paints text with a linear gradient shader through a replacement span that measures and draws the
 * text itself. getSize stores the measured width in textWidth, and draw sizes the horizontal
 * gradient from that field, so draw depends on an earlier getSize call for the same text.
 */
package app.wallpaper.util;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class GradientSpan extends ReplacementSpan {
    /**
     * Colors are spread evenly unless positions is set, in which case it must be the same length
     * as colors.
     */
    public int[] colors;
    public float[] positions;
    /**
     * A value of 1 selects a vertical gradient; any other value selects a horizontal one.
     */
    public int direction;
    public float textWidth; // 文字总宽度

    /**
     * stops is ignored and positions stays null, so the colors are spread evenly. colors needs at
     * least two colors for LinearGradient. One span covers the whole text.
     */
    public static SpannableStringBuilder applyGradient(CharSequence text, int[] colors, float[] stops, int dir) {
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        GradientSpan span = new GradientSpan();
        span.colors = colors;
        span.direction = dir;
        span.positions = null;// 均分
        result.setSpan(span, 0, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 此处会依据当前画笔填入一些信息，比如文本宽度
        textWidth = paint.measureText(text, start, end);
        // 设置字体属性（字体有上下边距，设置这些字段即是在文本基础上添加上下边距）
        // 如果文本本来就为大一号的，就可以将这些字段不设置
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // fm is null when only the width is requested; otherwise copying the paint's metrics keeps
        // the line height the same as plain text.
        if (fm != null) {
            fm.top = metrics.top;
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.bottom = metrics.bottom;
        }
        // 返回文本的宽度
        return (int) textWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (direction == 1) {
            // The vertical gradient covers one font height, descent minus ascent, starting at y 0,
            // and repeats beyond it.
            paint.setShader(new LinearGradient(0, 0, 0,
                    paint.descent() - paint.ascent(), colors, positions, Shader.TileMode.REPEAT));
        } else {
            // The horizontal gradient starts at the span's x, so it lines up with the drawn text.
            paint.setShader(new LinearGradient(x, 0, x + textWidth, 0, colors, positions, Shader.TileMode.REPEAT));
        }
        // 绘制时使用不透明画笔, 之后恢复原透明度
        int alpha = paint.getAlpha();
        if (alpha != 255) {
            paint.setAlpha(255);
        }
        canvas.drawText(text, start, end, x, y, paint);
        // The paint is shared with other drawing, so its original alpha is put back.
        paint.setAlpha(alpha);
    }
}
