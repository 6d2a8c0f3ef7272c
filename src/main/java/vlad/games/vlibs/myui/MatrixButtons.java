package vlad.games.vlibs.myui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

///////////////////////////////////////////////////////////////////////////////////////////
public class MatrixButtons
{
/**
 * A grid of image buttons, `columns` per row, with at most one selected button drawn in the
 * select style. Button i is named itemStyle + i. A tap selects the button and runs onOk.
 */
private final Table table;
private final ImageButton[] buttons;
private final ImageButtonStyle selectStyle;
private final ImageButtonStyle itemStyle;
/**
 * -1 when no button is selected.
 */
private int selectedIndex;
/**
 * The button being visited by foreach().
 */
private int currentIndexBtn;
///////////////////////////////////////////////////////////////////////////////////////////
public MatrixButtons(Skin skin, String selectStyle, String itemStyle, int count, int selected, int columns, float pad, final Runnable onOk)
{
this.selectStyle = skin.get(selectStyle, ImageButtonStyle.class);
this.itemStyle = skin.get(itemStyle, ImageButtonStyle.class);
this.selectedIndex = selected;
this.buttons = new ImageButton[count];
this.table = new Table();

for (int i = 0; i < count; i++)
	{
	final int index = i;
	ImageButton btn = new ImageButton((i == selected) ? this.selectStyle : this.itemStyle);
	btn.setName(itemStyle + i);
	btn.addListener(new ClickListener()
		{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
		setSelectedIndex(index);
		onOk.run();
		}///-
		}
	);
	buttons[i] = btn;
	table.add(btn).pad(pad);
	if ( (i + 1) % columns == 0 )
		{
		table.row();
		}///-
	}///for
}///конструктор
///////////////////////////////////////////////////////////////////////////////////////////
public Table getTable()
{
return table;
}///getTable()
///////////////////////////////////////////////////////////////////////////////////////////
public int getSelectedIndex()
{
return selectedIndex;
}///getSelectedIndex()
///////////////////////////////////////////////////////////////////////////////////////////
/**
 * Restyles the old and the new selection without running onOk. -1 selects nothing.
 */
public void setSelectedIndex(int index)
{
if ( selectedIndex >= 0 )
	{
	buttons[selectedIndex].setStyle(itemStyle);
	}///-
selectedIndex = index;
if ( selectedIndex >= 0 )
	{
	buttons[selectedIndex].setStyle(selectStyle);
	}///-
}///setSelectedIndex()
///////////////////////////////////////////////////////////////////////////////////////////
/**
 * Runs r once per button in index order; during each run getCurrentIndexBtn() and
 * getCurrentBtn() name the button being visited.
 */
public void foreach(Runnable r)
{
for (currentIndexBtn = 0; currentIndexBtn < buttons.length; currentIndexBtn++)
	{
	r.run();
	}///for
}///foreach()
///////////////////////////////////////////////////////////////////////////////////////////
public int getCurrentIndexBtn()
{
return currentIndexBtn;
}///getCurrentIndexBtn()
///////////////////////////////////////////////////////////////////////////////////////////
public ImageButton getCurrentBtn()
{
return buttons[currentIndexBtn];
}///getCurrentBtn()
///////////////////////////////////////////////////////////////////////////////////////////
} ///MatrixButtons
