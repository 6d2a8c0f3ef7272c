package vlad.games.vlibs.myui;

import java.util.Arrays;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

///////////////////////////////////////////////////////////////////////////////////////////
public class LabelSubstrate extends Label
{
/**
 * A label that draws a faint "ghost" behind its text: a string of the same length made only of
 * the substrate character, like the unlit segments of an LED display. The ghost is a private
 * Label laid out with this label's style font, font scale, alignment and content area, so it
 * sits exactly where the text does.
 */
private final Label ghost;
private LabelStyle ghostSource;
private float ghostX, ghostY;
private char substrate;
private boolean substrateVisible = true;
/**
 * Ghost opacity is 1 - coefficient.
 */
private float coefficient = 0.9f;
private final Color colorBase = new Color(Color.WHITE);
private final Color colorSubstrate = new Color(Color.WHITE);
/**
 * Cycled hue and its step per incrementHSL(), both as fractions of the whole circle.
 */
private float hue;
private float hslSpeed;
private final float[] hsv = new float[3];
///////////////////////////////////////////////////////////////////////////////////////////
public LabelSubstrate(CharSequence text, Skin skin, String styleName, char substrate)
{
super(text, skin, styleName);
this.substrate = substrate;
this.ghostSource = getStyle();
this.ghost = new Label(null, new LabelStyle(ghostSource.font, ghostSource.fontColor));
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
public void setSubstrate(char substrate)
{
this.substrate = substrate;
invalidate();
}///setSubstrate()
///////////////////////////////////////////////////////////////////////////////////////////
public void setSubstrateVisible(boolean visible)
{
this.substrateVisible = visible;
}///setSubstrateVisible()
///////////////////////////////////////////////////////////////////////////////////////////
public void setCoefficient(float coefficient)
{
this.coefficient = coefficient;
}///setCoefficient()
///////////////////////////////////////////////////////////////////////////////////////////
/**
 * Also restarts hue cycling from this colour's hue.
 */
public void setSubstrateColorBase(Color color)
{
colorBase.set(color);
colorSubstrate.set(color);
hue = colorBase.toHsv(hsv)[0] / 360f;
}///setSubstrateColorBase()
///////////////////////////////////////////////////////////////////////////////////////////
public void setSubstrateColorTemp(Color color)
{
colorSubstrate.set(color);
}///setSubstrateColorTemp()
///////////////////////////////////////////////////////////////////////////////////////////
public void setHslSpeed(float speed)
{
this.hslSpeed = speed;
}///setHslSpeed()
///////////////////////////////////////////////////////////////////////////////////////////
public void incrementHSL()
{
hue = (hue + hslSpeed) % 1f;
}///incrementHSL()
///////////////////////////////////////////////////////////////////////////////////////////
/**
 * The base colour with the cycled hue. Saturation, value and alpha stay those of the base, so
 * a grey or white base stays grey or white.
 */
public Color getMainHSLColor()
{
colorBase.toHsv(hsv);
return new Color(colorBase).fromHsv(hue * 360f, hsv[1], hsv[2]);
}///getMainHSLColor()
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void layout()
{
super.layout();
LabelStyle style = getStyle();
if ( style != ghostSource )
	{
	// The ghost has no background; its bounds are the text area inside this label's background.
	ghostSource = style;
	ghost.setStyle(new LabelStyle(style.font, style.fontColor));
	}///-
float width = getWidth(), height = getHeight();
ghostX = 0f;
ghostY = 0f;
Drawable background = style.background;
if ( background != null )
	{
	ghostX = background.getLeftWidth();
	ghostY = background.getBottomHeight();
	width -= background.getLeftWidth() + background.getRightWidth();
	height -= background.getBottomHeight() + background.getTopHeight();
	}///-
char[] chars = new char[getText().length];
Arrays.fill(chars, substrate);
ghost.setText(new String(chars));
ghost.setFontScale(getFontScaleX(), getFontScaleY());
ghost.setAlignment(getLabelAlign(), getLineAlign());
ghost.setWrap(getWrap());
ghost.setSize(width, height);
}///layout()
///////////////////////////////////////////////////////////////////////////////////////////
@Override
public void draw(Batch batch, float parentAlpha)
{
validate();
if ( substrateVisible && substrate != ' ' )
	{
	ghost.setColor(colorSubstrate.r, colorSubstrate.g, colorSubstrate.b,
	               colorSubstrate.a * getColor().a * (1f - coefficient));
	ghost.setPosition(getX() + ghostX, getY() + ghostY);
	ghost.draw(batch, parentAlpha);
	}///-
super.draw(batch, parentAlpha);
}///draw()
///////////////////////////////////////////////////////////////////////////////////////////
} ///LabelSubstrate
