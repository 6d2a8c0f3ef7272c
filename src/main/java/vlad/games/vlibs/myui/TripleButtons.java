package vlad.games.vlibs.myui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

///////////////////////////////////////////////////////////////////////////////////////////
public class TripleButtons
{
/**
 * A row of three image buttons: the arrows step an index through min..max with wrap-around, the
 * checkable centre button toggles. Click listeners are used rather than change listeners, so
 * setChecked() from code never runs onToggled.
 */
private final Table table;
private final ImageButton btnCenter;
private final int min;
private final int max;
private int currentIndex;
///////////////////////////////////////////////////////////////////////////////////////////
public TripleButtons(Skin skin, String style, int min, int max, float pad, final Runnable onChanged, final Runnable onToggled)
{
this.min = min;
this.max = max;
this.currentIndex = min;

ImageButton btnLeft = new ImageButton(skin, "arrow_left");
btnLeft.setName(style + "Left");
btnLeft.addListener(new ClickListener()
	{
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
	currentIndex = (currentIndex > TripleButtons.this.min) ? currentIndex - 1 : TripleButtons.this.max;
	onChanged.run();
	}///-
	}
);

// The button has already toggled its checked state when this listener runs.
btnCenter = new ImageButton(skin, style);
btnCenter.setName(style);
btnCenter.addListener(new ClickListener()
	{
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
	onToggled.run();
	}///-
	}
);

ImageButton btnRight = new ImageButton(skin, "arrow_right");
btnRight.setName(style + "Right");
btnRight.addListener(new ClickListener()
	{
	@Override
	public void clicked(InputEvent event, float x, float y)
	{
	currentIndex = (currentIndex < TripleButtons.this.max) ? currentIndex + 1 : TripleButtons.this.min;
	onChanged.run();
	}///-
	}
);

table = new Table();
table.add(btnLeft).pad(pad);
table.add(btnCenter).pad(pad);
table.add(btnRight).pad(pad);
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
public Table getTable()
{
return table;
}///getTable()
///////////////////////////////////////////////////////////////////////////////////////////
public ImageButton getBtnCenter()
{
return btnCenter;
}///getBtnCenter()
///////////////////////////////////////////////////////////////////////////////////////////
public int getCurrentIndex()
{
return currentIndex;
}///getCurrentIndex()
///////////////////////////////////////////////////////////////////////////////////////////
/**
 * Sets the index without running onChanged.
 */
public void setCurrentIndex(int index)
{
this.currentIndex = index;
}///setCurrentIndex()
///////////////////////////////////////////////////////////////////////////////////////////
} ///TripleButtons
