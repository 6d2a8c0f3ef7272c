/*
 * Static helpers for scene2d actors: float comparison, hex colours, fades and table layout. The
 * clear methods share one search that walks each top-level action and, through sequences and
 * parallels, its children. When any part matches, the whole top-level action is removed. showActor
 * relies on this, so a fade already queued cannot finish after a newer one.
 */
package vlad.games.vlibs.myui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

///////////////////////////////////////////////////////////////////////////////////////////
public class MyUI
{
/**
 * Static scene2d helpers.
 */
private static final float FADE_DURATION = 0.2f;
///////////////////////////////////////////////////////////////////////////////////////////
public static boolean floatEqual(float a, float b)
{
// Equal within libGDX's rounding tolerance rather than bit for bit.
return MathUtils.isEqual(a, b);
}///floatEqual()
///////////////////////////////////////////////////////////////////////////////////////////
/**
 * "rrggbb" or "rrggbbaa", with or without a leading '#'.
 */
public static Color hexColor(String hex)
{
return Color.valueOf(hex);
}///hexColor()
///////////////////////////////////////////////////////////////////////////////////////////
public static void clearAlphaAction(Actor actor)
{
clearActions(actor, AlphaAction.class);
}///clearAlphaAction()
///////////////////////////////////////////////////////////////////////////////////////////
public static void clearColorAction(Actor actor)
{
clearActions(actor, ColorAction.class);
}///clearColorAction()
///////////////////////////////////////////////////////////////////////////////////////////
public static void clearMoveAction(Actor actor)
{
// Both absolute and relative moves are cleared, so neither kind can keep moving the actor.
clearActions(actor, MoveToAction.class, MoveByAction.class);
}///clearMoveAction()
///////////////////////////////////////////////////////////////////////////////////////////
public static void clearRotateAction(Actor actor)
{
clearActions(actor, RotateToAction.class, RotateByAction.class);
}///clearRotateAction()
///////////////////////////////////////////////////////////////////////////////////////////
/**
 * Any pending alpha action is dropped first, so an earlier fade cannot undo this one.
 */
public static void showActor(boolean show, Actor actor)
{
clearAlphaAction(actor);
if ( show )
	{
	// The actor is made visible before fading in, so the fade can be seen.
	actor.addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(FADE_DURATION)));
	}
else
	{
	// Hiding comes after the fade, so the actor stays visible while it fades and then is no longer
	// drawn or touched.
	actor.addAction(Actions.sequence(Actions.fadeOut(FADE_DURATION), Actions.visible(false)));
	}
}///showActor()
///////////////////////////////////////////////////////////////////////////////////////////
public static void setTableParams(Table table, boolean debug, boolean visible)
{
// Debug turns on scene2d's outline lines for the table's cells.
table.setDebug(debug);
table.setVisible(visible);
}///setTableParams()
///////////////////////////////////////////////////////////////////////////////////////////
public static void repaintTable(Table table)
{
// Invalidating the whole hierarchy makes the parents re-measure too, and validate() lays the table
// out now instead of at the next draw.
table.invalidateHierarchy();
table.validate();
}///repaintTable()
///////////////////////////////////////////////////////////////////////////////////////////
/**
 * Removes every top-level action of the actor that is, or contains within a sequence or
 * parallel action, one of the given types. A composite action is removed as a whole.
 */
private static void clearActions(Actor actor, Class<?>... types)
{
Array<Action> actions = actor.getActions();
// Walking backwards keeps the indices still to visit valid when an action is removed.
for (int i = actions.size - 1; i >= 0; i--)
	{
	Action action = actions.get(i);
	if ( containsAction(action, types) )
		{
		actor.removeAction(action);
		}///-
	}///for
}///clearActions()
///////////////////////////////////////////////////////////////////////////////////////////
private static boolean containsAction(Action action, Class<?>[] types)
{
for (Class<?> type : types)
	{
	// isInstance also matches subclasses of the given types.
	if ( type.isInstance(action) )
		{
		return true;
		}///-
	}///for
// SequenceAction extends ParallelAction, so this covers both.
if ( action instanceof ParallelAction )
	{
	// Recurses, so matches nested at any depth are found.
	Array<Action> children = ((ParallelAction) action).getActions();
	for (int i = 0; i < children.size; i++)
		{
		if ( containsAction(children.get(i), types) )
			{
			return true;
			}///-
		}///for
	}///-
return false;
}///containsAction()
///////////////////////////////////////////////////////////////////////////////////////////
} ///MyUI
