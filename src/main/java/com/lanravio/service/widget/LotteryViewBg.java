package com.lanravio.service.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanravio.service.entity.PrizeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The board under the lottery wheel: nine cells in a 3x3 grid, each with its prize; the middle cell
 * shows the price of a spin.
 */
public class LotteryViewBg extends View {
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PrizeEntity> prizes = new ArrayList<>();
    private String centerText = "";

    public LotteryViewBg(Context context) {
        this(context, null);
    }

    public LotteryViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellPaint.setColor(Color.parseColor("#FFE7A8"));
        textPaint.setColor(Color.parseColor("#5A2A00"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPrizesAndText(List<PrizeEntity> list, String text) {
        prizes.clear();
        prizes.addAll(list);
        centerText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float gap = cell / 20f;
        textPaint.setTextSize(cell / 5f);
        for (PrizeEntity prize : prizes) {
            float left = (prize.slot % 3) * cell;
            float top = (prize.slot / 3) * cell;
            canvas.drawRoundRect(new RectF(left + gap, top + gap, left + cell - gap, top + cell - gap), gap * 2, gap * 2, cellPaint);
            String text = prize.slot == 4 ? centerText : prize.text;
            canvas.drawText(text, left + cell / 2f, top + cell / 2f + textPaint.getTextSize() / 3f, textPaint);
        }
    }
}
