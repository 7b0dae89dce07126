package com.alrizo.tmtlite.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.alrizo.tmtlite.R;

import com.alrizo.tmtlite.helper.AdjustedSizeForBannerHelper;
import com.alrizo.tmtlite.application.CustomFontHelper;
import com.alrizo.tmtlite.helper.Typefaces;
import com.alrizo.tmtlite.helper.UIScaler;

public class CustomEditTextView extends AppCompatEditText {

    private static final int MAX = 15;
    private boolean misTextOnly;
    private boolean mExcludeSpace;
    private String mFontName;
    private int mFontNameEnumValue = 1;
    private OnKeyboardHiddenListener mListener;

    public CustomEditTextView(Context context) {
        super(context);
        init(null, context);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);

    }

    private int getAdjustedSizeForBanner(int fontSizeInPixels) {
        return AdjustedSizeForBannerHelper.getAdjustedSize(fontSizeInPixels);
    }

    private int getScaledSize(float fontSizeInSp) {
        int fontSizeInPixels = UIScaler.getScaledSize(fontSizeInSp);
        return getAdjustedSizeForBanner(fontSizeInPixels);
    }

    public void init(AttributeSet attrs, Context context) {
        if (attrs != null) {
            // Load attributes
            TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextView);
            // Without attributes the field keeps its initial 1, but with attributes a missing font
            // value yields 0, which selects the default font.
            mFontNameEnumValue = typedArr.getInteger(1,
                    0);
            misTextOnly = typedArr.getBoolean(2,
                    false);
            mExcludeSpace = typedArr.getBoolean(0,
                    false);
            typedArr.recycle();
        }

        // Set input filters
        if (misTextOnly) {
            InputFilter[] inputFilters = new InputFilter[2];
            inputFilters[0] = new TextOnlyFilter(mExcludeSpace);
            inputFilters[1] = new InputFilter.LengthFilter(MAX);
            setFilters(inputFilters);
        }
        // Runs after the attributes are read so the font reflects the XML value.
        setFontName(mFontNameEnumValue);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hide the keyboard
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }

            // Notify the listener about keyboard hide
            if (mListener != null) {
                mListener.onKeyboardHidden();
            }

            // Unfocus the EditText
            clearFocus();
        }
        // Returns true for back; other keys go on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyPreIme(keyCode, event);
    }

    public void setFontName(int enumValue) {
        int customFontType = R.string.DMSANS_REGULAR;
        // Values 0, 6 and anything outside 1 to 11 fall through to the default font.
        switch (enumValue) {
            case 1:
                customFontType = R.string.MARKERFONT;
                break;
            case 2:
                customFontType = R.string.PATRICKFONT;
                break;
            case 3:
                customFontType = R.string.SCHOOLBELLFONT;
                break;
            case 4:
                customFontType = R.string.ASAP_MEDIUM;
                break;
            case 5:
                customFontType = R.string.TOONISH;
                break;
            case 7:
                customFontType = R.string.DMSANS_BOLD;
                break;
            case 8:
                customFontType = R.string.DMSANS_BOLDITALIC;
                break;
            case 9:
                customFontType = R.string.DMSANS_ITALIC;
                break;
            case 10:
                customFontType = R.string.DMSANS_MEDIUM;
                break;
            case 11:
                customFontType = R.string.DMSANS_MEDIUMITALIC;
                break;
        }
        mFontName = getResources().getString(customFontType);
        CustomFontHelper.setCustomFont(this, mFontName, getContext());
    }

    public void setListener(OnKeyboardHiddenListener listener) {
        mListener = listener;
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The scaled value is already in pixels, so it is passed on as pixels.
        size = getScaledSize(size);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * <p>
     * An implementation of {@link InputFilter} which rejects surrogate, symbol and control characters and selectively excludes space.
     **/
    @SuppressWarnings("CanBeFinal")
    public class TextOnlyFilter implements InputFilter {

        // Members
        public boolean excludeSpace;

        public TextOnlyFilter(boolean excludeSpace) {
            this.excludeSpace = excludeSpace;
        }

        /**
         * Returns the filtered representation of the given source. <br>
         * If it contains at least one space character or other character types denoted by the excluded types, it will considerate filtered source as empty <br>
         *
         * @param source Character sequence
         * @param start  Start index
         * @param end    End index
         * @param dest   Destination character sequence
         * @param dStart Start character position
         * @param dEnd   End character position
         * @return Filtered representation of the given source
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {

            // Loop through source characters
            for (int charIndex = start; charIndex < end; charIndex++) {

                // Get character type
                int cType = Character.getType(source.charAt(charIndex));

                // If character type is of an excluded type, consider source as empty
                if (cType == Character.SURROGATE ||
                        cType == Character.OTHER_SYMBOL ||
                        cType == Character.CONTROL) {
                    return "";
                }

                if (excludeSpace && Character.isSpaceChar(source.charAt(charIndex))) {
                    return "";
                }
            }

            // Null keeps the source as typed. An empty range (start equal to end), as in a
            // deletion, skips the loop and is always accepted.
            return null;
        }

    }

    /**
     * <p>
     * Interface to notify the listener that the keyboard has been hidden.
     */
    public interface OnKeyboardHiddenListener {
        void onKeyboardHidden();
    }

    public void setTypeface(int fontName) {
        String fontNameStr = getResources().getString(fontName);
        Typeface typeface = Typefaces.get(getContext(), "fonts/" + fontNameStr);
        super.setTypeface(typeface);
    }
}
