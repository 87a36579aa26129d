package com.bramerel.squarephotolab.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker layer over the picture. Added stickers are drawn where they lie, and a touched
 * sticker follows the finger; touches beside the stickers pass on to the views below.
 */
public class StickerView extends View {

    private static class Sticker {
        Bitmap bitmap;
        float x, y;
    }

    private final ArrayList<Sticker> stickers = new ArrayList<>();
    private Sticker dragged;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the sticker at the centre of the view, on top of the others.
     */
    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker();
        sticker.bitmap = bitmap;
        sticker.x = (getWidth() - bitmap.getWidth()) / 2f;
        sticker.y = (getHeight() - bitmap.getHeight()) / 2f;
        stickers.add(sticker);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.x, sticker.y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // the topmost sticker under the finger
                for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
                    Sticker sticker = stickers.get(i);
                    if (event.getX() >= sticker.x && event.getX() < sticker.x + sticker.bitmap.getWidth()
                            && event.getY() >= sticker.y && event.getY() < sticker.y + sticker.bitmap.getHeight()) {
                        dragged = sticker;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.x += event.getX() - lastX;
                    dragged.y += event.getY() - lastY;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragged != null;
    }

    /**
     * The sticker layer at the view's size, on a transparent bitmap.
     */
    public Bitmap save() {
        Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(layer));
        return layer;
    }
}
