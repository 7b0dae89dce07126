/*
 * A TextView subclass that runs its text size and padding through UIScaler and the banner
 * adjustment, draws an optional outline stroke and a vertical gradient in onDraw, and reacts to
 * touches with a tint or a scale animation. The setTextSize and setPadding overrides keep the
 * unscaled values in fields so that reapplyAttributes can recompute them after a configuration
 * change. When LocaleHelper reports a localized setup, the localized setters measure the text and
 * shrink it to fit the view width, waiting for a one-shot global layout listener while the view
 * has no width yet. Once a shrink has happened, localizedTextSizeUpdated blocks later setTextSize
 * calls and later fitting. Image spans put a bitmap over a named substring of the current text.
 */
package com.alrizo.tmtlite.customviews;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.TextViewCompat;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.application.CustomFontHelper;
import com.alrizo.tmtlite.enums.TouchInputReaction;
import com.alrizo.tmtlite.helper.AdjustedSizeForBannerHelper;
import com.alrizo.tmtlite.helper.ConvertUtil;
import com.alrizo.tmtlite.helper.StringResourceHelper;
import com.alrizo.tmtlite.helper.UIScaler;
import com.alrizo.tmtlite.helper.ViewPropertyHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocaleHelper;
import com.alrizo.tmtlite.helper.localizationhelper.LocalizationStringHelper;
import com.alrizo.tmtlite.interfaces.CustomTouchEventListener;
import com.alrizo.tmtlite.interfaces.LocalizedTextSizeCompletionListener;
import com.alrizo.tmtlite.managers.ViewAnimationManager;
import com.alvolor.sharedlibs.android.ui.CenteredImageSpan;

import java.util.Locale;

@SuppressLint("AppCompatCustomView")
public class KATextView extends TextView {
    /**
     * Held in pixels: setStrokeWidth(float) converts from sp, setStrokeWidth(int, float) converts
     * from the given unit, and setStrokeWidthAsPixel stores the value as is; onDraw runs the
     * outline pass only when this is above zero.
     */
    public float strokeWidth;
    public int strokeColor;
    /**
     * Set when ACTION_DOWN lands inside touchBounds and cleared when the pointer leaves, cancels
     * or lifts; in the move and cancel branches it keeps handleTouchUp from running twice for one
     * press.
     */
    public boolean pressed;
    /**
     * Only meaningful after applyTouchTint, which fills it so removeTouchTint can put the untinted
     * colour back.
     */
    public int savedTextColor;
    public Rect touchBounds;
    public CustomTouchEventListener touchEventListener;
    public boolean animateOnClick;
    /**
     * scaleUp and scaleDown cancel this set and replace it, so a new touch animation stops the
     * previous one instead of running against it.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Default fraction of the view width that forceAutoResizeUsingTextSize lets the text occupy.
     */
    public static final float MULTIPLIER = 0.75f;
    //need to store the original base text size because it is needed to scale up/down text size
    public float baseTextSize = 0;
    //flag to report whether the resize has succeeded or not
    public boolean resized;
    /**
     * True for the length of onDraw, during which invalidate does nothing, because onDraw calls
     * setTextColor and would otherwise schedule another draw.
     */
    public boolean drawing;
    //set to true if the localized text has been fixed, will neglect any text resize call.
    public boolean localizedTextSizeUpdated = false;
    /**
     * hasGradient treats the pair white and dark grey as no gradient, so any other value in either
     * field turns the gradient pass on.
     */
    public int gradientStartColor;
    public int gradientEndColor;
    /**
     * Chosen by setFontName; any value without its own case, including 0 and 6, gives the regular
     * DM Sans font.
     */
    public int fontStyle;
    public String fontName;
    public int textSizeUnit;
    /**
     * Unscaled padding as passed to setPadding, kept so reapplyAttributes can scale it again.
     */
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * Remembered by setImage and setLocalizedImage so reapplyAttributes can insert the span again.
     */
    public int imageResId;
    public String imageName;
    public int imageWidth, imageHeight;
    /**
     * Already in scaled pixels (see setImageYOffset) and handed to each CenteredImageSpan that
     * insertImageSpan creates.
     */
    public float imageYOffset = 0;
    //indicate the different reaction should the view has
    //REACTION_NONE: no reaction
    //REACTION_TINT: change to a darker tint when on touch
    //REACTION_EXPAND: zoom in when on touch
    public TouchInputReaction reaction = TouchInputReaction.REACTION_NONE;

    /**
     * The constructors all end in init; this one passes null attributes, so only the stroke
     * defaults are set.
     */
    public KATextView(Context context) {
        super(context);

        init(null, context);
    }

    public KATextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs, context);
    }

    public KATextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs, context);
    }

    private Shader.TileMode getDefaultGradientMode() {
        return Shader.TileMode.CLAMP;
    }

    /**
     * These two defaults define the no-gradient state that hasGradient compares against.
     */
    private int getDefaultGradientFirstColor() {
        return Color.WHITE;
    }

    private int getDefaultGradientSecondColor() {
        return Color.DKGRAY;
    }

    public void forceAutoResizeUsingTextSize(float textSize) {
        forceAutoResizeUsingTextSize(textSize, MULTIPLIER);
    }

    /**
     * Waits for the next global layout so the width is real, then measures the current text.
     * Example with multiplier 0.75: textSize 40, text bounds 300, view width 200; 300 > 150, so
     * scale 1.5, scaledTextSize 26.67 and the final size 20; actualScale 0.5 < 0.9 sets resized.
     * The size goes through this class's setTextSize, so it is scaled by scaleSize and ignored
     * once localizedTextSizeUpdated is set.
     */
    public void forceAutoResizeUsingTextSize(float textSize, float multiplier) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the measurement runs once and not on every later layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Paint paint = getPaint();
                Rect bounds = new Rect();
                String text = String.valueOf(getText());
                paint.getTextBounds(text, 0, text.length(), bounds);

                if (bounds.width() > getWidth() * multiplier) {
                    float scale = (float) bounds.width() / (float) getWidth();
                    float scaledTextSize = textSize / scale;
                    float actualScale = scaledTextSize * multiplier / textSize;
                    // resized is only written in this branch; when the text fits it keeps its
                    // previous value.
                    resized = actualScale < 0.9f;
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize * multiplier);
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        });
    }

    public void forceAutoResizeUsingTextSizeForLocalization(float textSize) {
        forceAutoResizeUsingTextSizeForLocalization(textSize, MULTIPLIER);
    }

    /**
     * Without localization the size is applied at once and nothing is measured.
     */
    public void forceAutoResizeUsingTextSizeForLocalization(float textSize, float multiplier) {
        if(!LocaleHelper.isLocalized()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            forceAutoResizeUsingTextSize(textSize, multiplier);
        }
    }

    public final int adjustForBanner(int size) {
        return AdjustedSizeForBannerHelper.getAdjustedSize(size);
    }

    /**
     * UIScaler scaling first, then the banner adjustment; both return ints, so fractional sizes do
     * not survive.
     */
    public final int scaleSize(float size) {
        return adjustForBanner(UIScaler.getScaledSize(size));
    }

    /**
     * Cancels the running set so a fast down and up does not leave two scale animations competing,
     * then scales from 1 to 1.1.
     */
    public final void scaleUp() {
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.play(ViewAnimationManager.scaleAnimation(this, 1f, 1.1f, 300, 0));
        animatorSet.start();
    }

    /**
     * Touch-down half of the reaction; handleTouchUp undoes it, and REACTION_NONE does nothing in
     * either.
     */
    public void handleTouchDown() {
        switch (reaction) {
            case REACTION_TINT:
                applyTouchTint();
                break;
            case REACTION_EXPAND:
                scaleUp();
                break;
            default:
                break;
        }
    }

    public void handleTouchUp() {
        switch (reaction) {
            case REACTION_TINT:
                removeTouchTint();
                break;
            case REACTION_EXPAND:
                scaleDown();
                break;
            default:
                break;
        }
    }

    public boolean hasResized() {
        return resized;
    }

    public final void scaleDown() {
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.play(ViewAnimationManager.scaleAnimation(this, 1.1f, 1, 300, 0));
        animatorSet.start();
    }

    /**
     * Reads the styled attributes when XML supplied them; otherwise only the stroke fields are set
     * and the rest keep their field values.
     */
    public void init(AttributeSet attrs, Context context) {
        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KATextView);

            // An outline without its own colour takes the current text colour.
            strokeColor = a.getColor(R.styleable.KATextView_stroke_color, getCurrentTextColor());
            strokeWidth = a.getFloat(R.styleable.KATextView_stroke_width, 0f);
            fontStyle =a.getInteger(R.styleable.KATextView_font_style, 0);
            gradientStartColor = a.getColor(R.styleable.KATextView_gradient_start_color, getDefaultGradientFirstColor());
            gradientEndColor = a.getColor(R.styleable.KATextView_gradient_end_color, getDefaultGradientSecondColor());
            // The integer reaction_mode is turned into a TouchInputReaction, with 0 when the
            // attribute is absent.
            reaction = TouchInputReaction.getEnumWithValue(a.getInt(R.styleable.KATextView_reaction_mode, 0));
            animateOnClick = a.getBoolean(R.styleable.KATextView_animate_on_click, true);

            // Recycled only after every attribute has been read, since a recycled TypedArray must
            // not be used again.
            a.recycle();
        }
        else {
            strokeColor = getCurrentTextColor();
            strokeWidth = 0f;
        }

        // setStrokeWidth(float) treats the stored value as sp and rewrites it in pixels, so
        // stroke_width is read as sp.
        setFontName(fontStyle);
        setStrokeWidth(strokeWidth);
    }

    @Override
    public void invalidate() {
        if (!drawing)
            super.invalidate();
    }

    /**
     * Darkens by 0.9 per channel; for example red 200, green 100, blue 50 becomes 180, 90, 45 with
     * alpha unchanged.
     */
    public final void applyTouchTint() {
        savedTextColor = getCurrentTextColor();
        int tintedTextColor = manipulateColor(savedTextColor, 0.9f);

        setTextColor(tintedTextColor);
    }

    public final void removeTouchTint() {
        int color = savedTextColor;
        setTextColor(color);
    }

    public final boolean hasGradient() {
        return gradientStartColor != getDefaultGradientFirstColor() || gradientEndColor != getDefaultGradientSecondColor();
    }

    /**
     * Recomputes every scaled value with the current scaler. The text size goes to super, past the
     * localized guard in setTextSize; a localized shrink is then measured again at the new size
     * with scale 1 and multiplier 0.9, and it rewrites baseTextSize in pixels. Padding follows,
     * then the image span is inserted at its stored size adjusted for the banner only.
     */
    public final void reapplyAttributes() {
        if (baseTextSize > 0)
            super.setTextSize(textSizeUnit, scaleSize(baseTextSize));
        //re shrink text size for localization
        if(localizedTextSizeUpdated)
            shrinkTextToFitDefault(getText().toString());
        super.setPadding(scaleSize(paddingLeft), scaleSize(paddingTop), scaleSize(paddingRight), scaleSize(paddingBottom));

        if(imageResId != 0 && imageName != null) {
            insertImageSpan(imageResId, imageName, adjustForBanner(imageWidth), adjustForBanner(imageHeight));
        }
    }

    /**
     * Scales the three colour channels by factor and keeps alpha; the min with 255 caps factors
     * above 1, e.g. 200 times 1.5 gives 300, stored as 255.
     */
    public int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r,255),
                Math.min(g,255),
                Math.min(b,255));
    }

    public void setReactionMode(int mode) {
        setReactionMode(TouchInputReaction.getEnumWithValue(mode));
    }

    public void setReactionMode(TouchInputReaction mode) {
        // Resets the scale first so an expand left from the old mode does not stay once expand is
        // no longer the reaction.
        resetView();
        reaction = mode;
    }

    public void resetView() {
        setScaleX(1);
        setScaleY(1);
    }

    /**
     * Skips both scaleSize and the localized guard, but still records the size and unit, so a
     * later reapplyAttributes will scale it.
     */
    public void setTextSizeWithoutScaling(int unit, float size) {
        textSizeUnit = unit;
        baseTextSize = size;
        super.setTextSize(unit, size);
    }

    public void setStrokeWidth(int unit, float width) {
        strokeWidth = TypedValue.applyDimension(unit, width, getContext().getResources().getDisplayMetrics());
    }

    public void setStrokeWidth(float width) {
        strokeWidth = ConvertUtil.spToPx(getContext(), width);
    }

    public void setStrokeWidthAsPixel(int width) {
        strokeWidth = width;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    /**
     * Ignored once a localized shrink has fixed the size. Otherwise the unscaled size and unit are
     * stored for reapplyAttributes before the scaled size is applied.
     */
    @Override
    public void setTextSize(int unit, float size) {
        if(localizedTextSizeUpdated)
            return;
        baseTextSize = size;
        textSizeUnit = unit;
        super.setTextSize(unit, scaleSize(size));
    }

    public final void updateTouchBounds() {
        // In parent coordinates, which is why onTouchEvent adds getLeft and getTop to the
        // view-local event position.
        touchBounds = new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
    }

    public final void shrinkTextToFitDefault(String text)
    {
        shrinkTextToFitScaled(text, 1);
    }

    public final void shrinkTextToFitScaled(String text, int scale)
    {
        //get the ideal text size that can fit the string resource
        shrinkTextToFit(text, scale, 0.9f);
    }

    /**
     * Allowed width is the view width times multiplier times scale, then a further 0.9 margin.
     * Example: width 200, multiplier 0.9, scale 1 gives 180; text 240 px wide at size 30 becomes
     * 30 * 0.75 * 0.9 = 20.25 px. Text that already fits leaves localizedTextSizeUpdated
     * unchanged.
     */
    public final void shrinkTextToFit(String text, int scale, float multiplier) {
        //get the width for the text
        float textWidth = getPaint().measureText(text);
        float allowedWidth = ViewPropertyHelper.viewWidth(this) * multiplier * scale;
        //if the text fit the view size no need to shrink
        if(textWidth <= allowedWidth)
            return;
        float newTextSize = getTextSize() * (allowedWidth / textWidth) * 0.9f;
        // Set in pixels without scaling, because the new size was derived from the size already on
        // screen.
        setTextSizeWithoutScaling(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        //mark the localized text size to be updated
        localizedTextSizeUpdated = true;
    }

    public void setCustomTouchEventListener(CustomTouchEventListener listener) {
        this.touchEventListener = listener;
    }

    /**
     * Maps the style number to a font-name string resource and applies that font through
     * CustomFontHelper.
     */
    public void setFontName(int fontStyle) {
        int fontName;
        switch (fontStyle) {
            case 1:
                fontName = R.string.MARKERFONT;
                break;
            case 2:
                fontName = R.string.PATRICKFONT;
                break;
            case 3:
                fontName = R.string.SCHOOLBELLFONT;
                break;
            case 4:
                fontName = R.string.ASAP_MEDIUM;
                break;
            case 5:
                fontName = R.string.TOONISH;
                break;
            case 7:
                fontName = R.string.DMSANS_BOLD;
                break;
            case 8:
                fontName = R.string.DMSANS_BOLDITALIC;
                break;
            case 9:
                fontName = R.string.DMSANS_ITALIC;
                break;
            case 10:
                fontName = R.string.DMSANS_MEDIUM;
                break;
            case 11:
                fontName = R.string.DMSANS_MEDIUMITALIC;
                break;
            default:
                fontName = R.string.DMSANS_REGULAR;
                break;
        }
        this.fontName = getResources().getString(fontName);

        CustomFontHelper.setCustomFont(this, this.fontName, getContext());
    }

    //method to set and fix the localized text for textview
    public void setLocalizedText(String text) {
        // The literal 1 is an int, so this resolves to the fontStyle overload, which uses
        // multiplier 0.9.
        setLocalizedText(text, 1);
    }

    public void setLocalizedText(String text, float multiplier) {
        applyLocalizedText(text, 1, multiplier, null);
    }

    public void setLocalizedText(String text, float multiplier, @Nullable LocalizedTextSizeCompletionListener listener) {
        applyLocalizedText(text, 1, multiplier, listener);
    }

    public void setLocalizedText(String text, int fontStyle) {
        applyLocalizedText(text, fontStyle, 0.9f, null);
    }

    public void setLocalizedText(String text, int fontStyle, float multiplier) {
        applyLocalizedText(text, fontStyle, multiplier, null);
    }

    public void setLocalizedText(@StringRes int resId) {
        setLocalizedText(resId, 0.9f);
    }

    /**
     * The string is resolved for the device language and fitted before it is set, so the fit
     * measures this string and not the text currently shown.
     */
    public void setLocalizedText(@StringRes int resId, float multiplier) {
        Locale current = LocaleHelper.getDeviceLocale();
        String text = LocalizationStringHelper.getStringByLocal(getContext(), resId, current.getLanguage());
        if(!LocaleHelper.isLocalized()) {
            setText(text);
            return;
        }
        fitLocalizedTextWithCallback(text, 1, multiplier, null);
        setText(text);
    }

    public void setLocalizedText(@StringRes int resId, int fontStyle) {
        setLocalizedText(StringResourceHelper.getString(resId), fontStyle);
    }

    /**
     * Without localization the text is set and the listener runs at once; otherwise the listener
     * runs after fitting, which may be after the next layout.
     */
    public final void applyLocalizedText(String text, int fontStyle, float multiplier, @Nullable LocalizedTextSizeCompletionListener listener) {
        if(!LocaleHelper.isLocalized()) {
            setText(text);
            if(listener != null)
                listener.onLocalizedTextSizeCompleted();
            return;
        }
        setText(text);
        fitLocalizedTextWithCallback(text, fontStyle, multiplier, listener);
    }

    public final void fitLocalizedText(String text, int fontStyle) {
        fitLocalizedTextWithCallback(text, fontStyle, 0.9f, null);
    }


    /**
     * Once a shrink has happened this returns at once and only notifies the listener, so text set
     * later is not fitted again.
     */
    public final void fitLocalizedTextWithCallback(String text, int fontStyle, float multiplier, @Nullable LocalizedTextSizeCompletionListener listener) {
        //if the text size is updated, do not fix the text size again
        if(localizedTextSizeUpdated) {
            if(listener != null)
                listener.onLocalizedTextSizeCompleted();
            return;
        }

        //not yet drawn on the view hierarchy, delay
        if(ViewPropertyHelper.viewWidth(this) > 0) {
            // fontStyle is passed on as shrinkTextToFit's scale, multiplying the allowed width; it
            // does not change the font here.
            shrinkTextToFit(text, fontStyle, multiplier);
            if(listener != null)
                listener.onLocalizedTextSizeCompleted();
        }
        else {
            // A width of zero means layout has not happened, so fitting waits for the first global
            // layout.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout()
                {
                    //remove listener from view tree observer, only once observing required
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    shrinkTextToFit(text, fontStyle, multiplier);
                    if(listener != null)
                        listener.onLocalizedTextSizeCompleted();
                }
            });
        }
    }

    /**
     * Uniform autosize from 1 px up to the current text size in 1 px steps; for a size of 48 px
     * the range is 1 to 48. While baseTextSize is still 0 it waits for layout before reading the
     * size.
     */
    public void setAsAutoResizingTextView() {
        if(baseTextSize > 0) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 1, (int) getTextSize(), 1, TypedValue.COMPLEX_UNIT_PX);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(KATextView.this, 1, (int) getTextSize(), 1, TypedValue.COMPLEX_UNIT_PX);
                }
            });
        }

    }

    public void setAsAutoResizingTextViewForLocalization() {
        if(!LocaleHelper.isLocalized())
            return;
        setAsAutoResizingTextView();
    }

    public void setHasResized(boolean resized) {
        this.resized = resized;
    }

    public void setUpdatedLocalizedTextSize(boolean localizedTextSizeUpdated) {
        this.localizedTextSizeUpdated = localizedTextSizeUpdated;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted so reapplyAttributes runs after the framework has finished handling the new
        // configuration.
        post(new Runnable() {
            @Override
            public void run() {
                reapplyAttributes();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled views and views without a reaction get the plain TextView handling.
        if (!isEnabled() || reaction == TouchInputReaction.REACTION_NONE) {
            return super.onTouchEvent(event);
        }

        updateTouchBounds();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Adding getLeft and getTop converts the view-local event into parent coordinates;
                // with left 100 and event x 20 the check is whether 120 lies in the bounds.
                if(touchBounds.contains(this.getLeft() + (int)event.getX(), this.getTop() + (int)event.getY())) {
                    pressed = true;
                    handleTouchDown();

                    if(touchEventListener != null)
                        touchEventListener.onTouchEvent(event);

                    // Returning true here claims the gesture without calling super, so the click
                    // comes from performClick on ACTION_UP.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds ends the press, and moving back in does not start it again.
                if(!touchBounds.contains(this.getLeft() + (int)event.getX(), this.getTop() + (int)event.getY()) && pressed)
                {
                    pressed = false;
                    handleTouchUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    pressed = false;
                    handleTouchUp();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!pressed)
                    break;

                // A lift outside the bounds while still pressed runs nothing and delivers no
                // click.
                if(!touchBounds.contains(this.getLeft() + (int)event.getX(), this.getTop() + (int)event.getY()) && pressed)
                    ;
                else {
                    pressed = false;
                    handleTouchUp();
                    performClick();

                }
                break;

            // Any other action calls handleTouchUp whether or not a press is active.
            default:
                // Reset state
                handleTouchUp();
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Stops any running scale animation before the click is handed to super, but only when
        // animate_on_click allows it.
        if((animatorSet != null) && animateOnClick) {
            animatorSet.cancel();
            animatorSet.end();
        }
        return super.performClick();
    }

    public void setImage(int resId, String imageName, int w, int h) {
        imageResId = resId;
        this.imageName = imageName;
        imageWidth = w;
        imageHeight = h;
        // The stored size is unscaled, and scaleSize applies the UI scale and banner adjustment
        // for this first insert.
        insertImageSpan(resId, imageName, scaleSize(w), scaleSize(h));
    }

    //use this method to set image for the string resource that is variable
    public void setLocalizedImage(int resId, String imageName, int w, int h) {
        imageResId = resId;
        this.imageName = imageName;
        imageWidth = w;
        imageHeight = h;
        // Inserted at the given size without scaling; reapplyAttributes later applies only the
        // banner adjustment.
        insertImageSpan(resId, imageName, w, h);
    }

    public void setHtmlFormattedText(String htmlString) {
        // The flags overload of Html.fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
        } else {
            setText(Html.fromHtml(htmlString));
        }
    }

    //assign the image span when html string is used
    //only support one span of a particular string
    public final void insertImageSpan(int resId, String imageName, int w, int h)
    {
        // Appending "" turns the text into a plain String, so spans already on the text are not
        // carried into the new builder.
        String text = getText() + "";
        // Only the first occurrence of imageName gets the image.
        int start = text.indexOf(imageName);
        int end = start + imageName.length();
        //could not find the string in the text
        if(start < 0)
            return;
        Bitmap image = BitmapFactory.decodeResource(getResources(), resId);
        //cannot decode the bitmap, return
        if(image == null)
            return;
        // Both sizes must be non-negative to rescale; -1 for either keeps the decoded bitmap size.
        if(w > -1 && h > -1)
            image = Bitmap.createScaledBitmap(image, w, h, true);
        SpannableStringBuilder str = new SpannableStringBuilder(text);
        CenteredImageSpan imgSpan = new CenteredImageSpan(getContext(), image);
        imgSpan.setYOffset(imageYOffset);
        // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end join the span.
        str.setSpan(imgSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        setText(str, BufferType.SPANNABLE);
    }

    public void setLocalizedTextWithFormat(@StringRes int resId, Object... args) {
        // Formats the resource string with the default locale, then follows the same pattern as
        // the prefix and suffix variants below.
        String text = String.format(StringResourceHelper.getString(resId), args);
        if(!LocaleHelper.isLocalized()) {
            setText(text);
            return;
        }
        // The size is fitted from the final string before setText, so the shrink measures what
        // will be shown.
        setLocalizedTextSize(text);
        setText(text);
    }

    public void setLocalizedTextWithPrefix(String prefix, @StringRes int resId) {
        String text = prefix + StringResourceHelper.getString(resId);
        if(!LocaleHelper.isLocalized()) {
            setText(text);
            return;
        }
        setLocalizedTextSize(text);
        setText(text);
    }

    public void setLocalizedTextWithSuffix(@StringRes int resId, String suffix) {
        String text = StringResourceHelper.getString(resId) + suffix;
        if(!LocaleHelper.isLocalized()) {
            setText(text);
            return;
        }
        setLocalizedTextSize(text);
        setText(text);
    }

    public void setLocalizedTextWithSuffix(String text, String suffix) {
        text = text + suffix;
        if(!LocaleHelper.isLocalized()) {
            setText(text);
            return;
        }
        setLocalizedTextSize(text);
        setText(text);
    }

    private void setLocalizedTextSize(String text) {
        // Fits with fontStyle 1, which becomes scale 1, and multiplier 0.9.
        fitLocalizedText(text, 1);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        // The raw values are kept for reapplyAttributes and only the scaled ones reach the
        // framework.
        super.setPadding(scaleSize(left), scaleSize(top), scaleSize(right), scaleSize(bottom));
    }

    public void setImageYOffset(int yOffset) {
        // Scaled by UIScaler without the banner adjustment, and used only by spans inserted after
        // this call.
        imageYOffset = UIScaler.getScaledSize(yOffset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //flag drawing and ignore invalidate calls so to prevent infinite onDraw() and invalidate () calls
        drawing = true;

        // Outline pass: draws the text with the stroke colour in STROKE style, then restores the
        // fill state for the passes that follow.
        if (strokeWidth > 0) {
            // Only the default colour of the text ColorStateList is saved and restored, so after a
            // stroke draw the view holds a single text colour.
            int oldColor = getTextColors().getDefaultColor();
            setTextColor(strokeColor);
            // The shader is cleared so the outline is drawn in the plain stroke colour and not the
            // gradient.
            getPaint().setShader(null);

            getPaint().setStrokeWidth(strokeWidth);
            getPaint().setStyle(Paint.Style.STROKE);
            super.onDraw(canvas);

            getPaint().setStrokeWidth(0);
            setTextColor(oldColor);
            getPaint().setStyle(Paint.Style.FILL);
        }

        if(hasGradient()) {
            float shadowRadius = getShadowRadius();
            // With a shadow, the text is drawn once with its shadow and no shader, and the shadow
            // is then cleared so the gradient pass is drawn on top without it.
            if (shadowRadius > 0) {
                getPaint().setShader(null);
                getPaint().setShadowLayer(shadowRadius, getShadowDx(), getShadowDy(), getShadowColor());
                super.onDraw(canvas);
            }
            getPaint().clearShadowLayer();


            // The gradient runs from y 0 to y equal to the text size in view coordinates and is
            // clamped beyond; with size 40 the end colour fills everything from 40 px down.
            LinearGradient linear = new LinearGradient(0, 0, 0, getTextSize(),
                    new int[]{gradientStartColor, gradientEndColor},
                    new float[]{0, 1}, getDefaultGradientMode());
            getPaint().setShader(linear);
        }

        super.onDraw(canvas);

        // Cleared last so invalidate works again once drawing is done.
        drawing = false;
    }
}
