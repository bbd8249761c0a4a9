package com.lanravio.service.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lanravio.service.entity.PrizeEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lottery wheel over LotteryViewBg: a frame runs around the eight border cells of the 3x3 board
 * and stops on the drawn one. prepareSpin readies the middle cell; a tap on it hands over to the
 * screen (setOnCenterBtnClick), which asks the server and then calls setLottery and startSpin. When
 * the frame stops, the winning listener gets the prize of that cell.
 */
public class LotteryViewNew extends View {
    /** The cells of the border in turning order: the n-th prize of a wheel list sits in lotteryNumbers.get(n). */
    public List<Integer> lotteryNumbers = Arrays.asList(0, 1, 2, 5, 8, 7, 6, 3);

    public interface TransferWinningListener {
        void onWinning(int prize);
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PrizeEntity> prizes = new ArrayList<>();
    private TransferWinningListener winningListener;
    private Runnable centerBtnClick;
    private boolean ready;
    private boolean spinning;
    private int listPosition;
    private int lottery;
    private int current = -1;

    public LotteryViewNew(Context context) {
        this(context, null);
    }

    public LotteryViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.RED);
        centerPaint.setColor(Color.parseColor("#FF6A00"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPrizes(List<PrizeEntity> list) {
        prizes.clear();
        prizes.addAll(list);
    }

    public void drawWheel() {
        invalidate();
    }

    /** Readies the middle cell: the next tap on it starts a spin. */
    public void prepareSpin() {
        ready = true;
        invalidate();
    }

    public void setListPosition(int position) {
        listPosition = position;
    }

    public void setLottery(int cell) {
        lottery = cell;
    }

    public void setStartFlags(boolean start) {
        spinning = start;
    }

    /** Runs the frame three rounds and on to the lottery cell, then reports its prize. */
    public void startSpin() {
        int steps = 3 * lotteryNumbers.size() + listPosition;
        ValueAnimator animator = ValueAnimator.ofInt(0, steps);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            current = lotteryNumbers.get((Integer) a.getAnimatedValue() % lotteryNumbers.size());
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                current = lottery;
                spinning = false;
                invalidate();
                if (winningListener != null) {
                    winningListener.onWinning(prizeOf(lottery));
                }
            }
        });
        animator.start();
    }

    private int prizeOf(int cell) {
        for (PrizeEntity prize : prizes) {
            if (prize.slot == cell) {
                try {
                    return Integer.parseInt(prize.text);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public void setOnTransferWinningListener(TransferWinningListener listener) {
        winningListener = listener;
    }

    public void setOnCenterBtnClick(Runnable click) {
        centerBtnClick = click;
    }

    /** A tap on the readied middle cell, while no spin runs, calls the centre click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        boolean inCenter = event.getX() >= cell && event.getX() < 2 * cell && event.getY() >= cell && event.getY() < 2 * cell;
        if (event.getAction() == MotionEvent.ACTION_UP && inCenter) {
            performClick();
        }
        return inCenter;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (ready && !spinning && centerBtnClick != null) {
            ready = false;
            invalidate();
            centerBtnClick.run();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float gap = cell / 20f;
        framePaint.setStrokeWidth(gap);
        textPaint.setTextSize(cell / 5f);
        if (ready) {
            canvas.drawRoundRect(new RectF(cell + gap, cell + gap, 2 * cell - gap, 2 * cell - gap), gap * 2, gap * 2, centerPaint);
            canvas.drawText("GO", 1.5f * cell, 1.5f * cell + textPaint.getTextSize() / 3f, textPaint);
        }
        if (current >= 0) {
            float left = (current % 3) * cell;
            float top = (current / 3) * cell;
            canvas.drawRoundRect(new RectF(left + gap, top + gap, left + cell - gap, top + cell - gap), gap * 2, gap * 2, framePaint);
        }
    }
}
