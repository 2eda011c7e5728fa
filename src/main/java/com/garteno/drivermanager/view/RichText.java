/*
 * Collects Piece objects in a list and, on display(), joins their text into one
 * SpannableStringBuilder, attaching a size span and a colour span to each piece's own range only
 * where that piece asked for one. Pieces cannot change once built. Adding or resetting changes
 * nothing on screen until display() runs.
 */
package com.garteno.drivermanager.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that shows several pieces of text one after another, each with its own size and colour:
 * {@code reset(); addPiece(new Piece.Builder("已租").textSize(px).textColor(c).build()); ...
 * display();}
 */
public class RichText extends AppCompatTextView {

    /**
     * Kept across display() calls: pieces added without a reset() are appended after those already
     * shown.
     */
    private final List<Piece> mPieces = new ArrayList<>();

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Drops the pieces added so far; the text shown changes at the next display(). */
    public void reset() {
        mPieces.clear();
    }

    public void addPiece(Piece piece) {
        mPieces.add(piece);
    }

    /** Shows the pieces added since the last reset(). */
    public void display() {
        // start and end track each piece's range in the joined text; pieces "已租" then "3" give
        // ranges 0..2 and 2..3.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // A size of 0 or less adds no span, so the piece keeps the TextView's own size.
            if (piece.textSize > 0) {
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges;
                // AbsoluteSizeSpan(int) takes the size in pixels.
                builder.setSpan(new AbsoluteSizeSpan(piece.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Colour needs its own flag because every int, 0 included, is a valid colour value.
            if (piece.hasTextColor) {
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // With no pieces this sets empty text.
        setText(builder);
    }

    public static class Piece {
        private final String text;
        private final int textSize;
        private final int textColor;
        private final boolean hasTextColor;

        private Piece(Builder builder) {
            text = builder.text;
            textSize = builder.textSize;
            textColor = builder.textColor;
            hasTextColor = builder.hasTextColor;
        }

        public static class Builder {
            private final String text;
            // 0: the view's own text size.
            private int textSize;
            private int textColor;
            private boolean hasTextColor;

            public Builder(String text) {
                // Null text becomes "", so append never gets null and such a piece takes no space.
                this.text = text == null ? "" : text;
            }

            /** Size in pixels. */
            public Builder textSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                // Calling textColor at all marks the colour as chosen, even when the value equals
                // the view's current colour.
                this.hasTextColor = true;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
