@file:JvmName("ButtonStyleFactoryKt")

package com.ralvevex.app4362.util.stylefactory

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.v4.content.res.ResourcesCompat

import com.ralvevex.app4362.model.settings.BrandGradient
import com.ralvevex.app4362.util.MeasureUtils

// Button backgrounds built in code from the brand colour or gradient. Each one has a pressed
// state (state_pressed first, since a StateListDrawable takes the first matching entry).

private const val CORNER_DP = 4f
private const val ROUNDED_CORNER_DP = 24f
private const val STROKE_DP = 1f
private const val PRESSED_ALPHA = 0xB3

private fun shape(resources: Resources, cornerDp: Float): GradientDrawable = GradientDrawable().apply {
    cornerRadius = MeasureUtils.dp2px(resources, cornerDp).toFloat()
}

private fun withAlpha(@ColorInt color: Int, alpha: Int) = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))

private fun states(pressed: Drawable, normal: Drawable) = StateListDrawable().apply {
    addState(intArrayOf(android.R.attr.state_pressed), pressed)
    addState(intArrayOf(), normal)
}

private fun filled(resources: Resources, @ColorInt color: Int, cornerDp: Float) =
        shape(resources, cornerDp).apply { setColor(color) }

private fun bordered(resources: Resources, @ColorInt color: Int, cornerDp: Float) = shape(resources, cornerDp).apply {
    setColor(Color.TRANSPARENT)
    setStroke(MeasureUtils.dp2px(resources, STROKE_DP), color)
}

private fun gradient(resources: Resources, brandGradient: BrandGradient, orientation: GradientDrawable.Orientation, cornerDp: Float) =
        GradientDrawable(orientation, brandGradient.colors).apply {
            cornerRadius = MeasureUtils.dp2px(resources, cornerDp).toFloat()
        }

/** Filled with the colour; darker while pressed. */
fun addButtonBackground(resources: Resources, @ColorInt color: Int): StateListDrawable =
        states(filled(resources, withAlpha(color, PRESSED_ALPHA), CORNER_DP), filled(resources, color, CORNER_DP))

/** White text on the filled background, a little faded while pressed. */
fun addButtonTextColor(@ColorInt color: Int): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
        intArrayOf(withAlpha(Color.WHITE, PRESSED_ALPHA), Color.WHITE))

/** Outlined in the colour; filled with it while pressed. */
fun borderedButtonBg(resources: Resources, @ColorInt color: Int): StateListDrawable =
        states(filled(resources, color, CORNER_DP), bordered(resources, color, CORNER_DP))

@JvmName("borderedButtonBgOf")
fun Resources.borderedButtonBg(@ColorInt color: Int): StateListDrawable = borderedButtonBg(this, color)

/** The colour on the outlined background, white while it is filled (pressed). */
fun borderedButtonTextColor(@ColorInt color: Int): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
        intArrayOf(Color.WHITE, color))

/** Round-ended button filled with the colour. */
fun filledRoundedButtonBg(resources: Resources, @ColorInt color: Int): StateListDrawable =
        states(filled(resources, withAlpha(color, PRESSED_ALPHA), ROUNDED_CORNER_DP), filled(resources, color, ROUNDED_CORNER_DP))

/**
 * Filled with the brand gradient (left to right unless told otherwise); overlay, when given, is
 * drawn over the gradient.
 */
@JvmOverloads
fun substanceButtonBg(resources: Resources,
                      brandGradient: BrandGradient,
                      orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                      @DrawableRes overlay: Int = 0): StateListDrawable {
    fun layer(alpha: Int): Drawable {
        val base = gradient(resources, brandGradient, orientation, CORNER_DP).apply { this.alpha = alpha }
        if (overlay == 0) return base
        return LayerDrawable(arrayOf(base, ResourcesCompat.getDrawable(resources, overlay, null)!!))
    }
    return states(layer(PRESSED_ALPHA), layer(0xFF))
}

@JvmName("substanceButtonBgOf")
fun Resources.substanceButtonBg(brandGradient: BrandGradient): StateListDrawable = substanceButtonBg(this, brandGradient)

/** Outlined in the gradient's start colour; filled with the gradient while pressed. */
fun substanceButtonStrokeBg(resources: Resources, brandGradient: BrandGradient): StateListDrawable =
        states(gradient(resources, brandGradient, GradientDrawable.Orientation.LEFT_RIGHT, CORNER_DP),
                bordered(resources, brandGradient.colors[0], CORNER_DP))

@JvmName("substanceButtonStrokeBgOf")
fun Resources.substanceButtonStrokeBg(brandGradient: BrandGradient): StateListDrawable = substanceButtonStrokeBg(this, brandGradient)

/** Profile tab card: plain white while selected (dark text), the gradient otherwise (white text). */
fun substanceTabViewBg(resources: Resources, brandGradient: BrandGradient, orientation: GradientDrawable.Orientation): StateListDrawable =
        StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), filled(resources, Color.WHITE, CORNER_DP))
            addState(intArrayOf(), gradient(resources, brandGradient, orientation, CORNER_DP))
        }
