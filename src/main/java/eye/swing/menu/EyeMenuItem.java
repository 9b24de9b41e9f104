/*
 * Menu item that title-cases its label, takes the label's first character as its mnemonic and
 * routes every registered listener through doAction, so an exception from a handler becomes an
 * admin report. The one-argument constructor registers the item as its own listener at once, while
 * the menu constructors do it in addToMenu when no listener exists yet. configureForPopup moves a
 * keyboard shortcut into the label text, and closeMenu hides the enclosing popup chain.
 */
package eye.swing.menu;

import eye.service.ServiceEnv;
import eye.swing.Sizes;
import eye.swing.ViewAction;
import eye.util.StringUtil;
import eye.util.logging.Log;
import eye.util.swing.KeyStrokeUtil;
import eye.vodel.page.Env;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

public abstract class EyeMenuItem extends JMenuItem implements ActionListener {
	public EyeMenuItem(String label) {
		// Mnemonic comes from the raw label's first character, so an empty label throws.
		super(StringUtil.convertToTitleCase(label),
				label.charAt(0));
		this.addActionListener(this);
	}
	
	public EyeMenuItem(String label, EyeMenu menu) {
		this(StringUtil.convertToTitleCase(label), null, menu);
	}
	
	public EyeMenuItem(String label, EyePopupMenu menu) {
		super(StringUtil.convertToTitleCase(label), label.charAt(0));
		addToMenu(menu);
	}
	
	public EyeMenuItem(String label, String keyStroke, EyeMenu menu) {
		super(StringUtil.convertToTitleCase(label), label.charAt(0));
		if (keyStroke != null) {
			setAccelerator(ViewAction.getKeyStroke(keyStroke));
		}
		addToMenu(menu);
	}

	public EyeMenuItem(String label, String keyStroke, EyePopupMenu menu) {
		super(StringUtil.convertToTitleCase(label), label.charAt(0));
		if (keyStroke != null) {
			setAccelerator(ViewAction.getKeyStroke(keyStroke));
		}
		addToMenu(menu);
	}
	
	@Override
	public void addActionListener(ActionListener l) {
		
		// A null listener is logged and ignored rather than wrapped; with assertions on it fails
		// first.
		if (l == null) {
			assert false: "How did we get a null action listener?";
			Log.warning(new Exception("How did we get a null action listener?"));
			return;
		}
			
		// Each listener is wrapped, so getActionListeners returns the wrappers, and addToMenu's
		// length check counts them.
		super.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doAction(l, e);
			}
		});
	}

	public EyeMenuItem addToMenu(EyeMenu menu) {
		// Registers the item as its own listener before adding it to the menu, unless the
		// single-string constructor or an earlier addToMenu already did.
		if (getActionListeners().length == 0) {
			addActionListener(this);
		}
		menu.add(this);
		return this;
	}
	
	public void addToMenu(EyePopupMenu menu) {
		if (getActionListeners().length == 0) {
			addActionListener(this);
		}
		menu.add(this);
	}
	
	public void closeMenu() {
		// we need to close all the menus up to and including the popup one.
		JComponent parent = (JComponent) getParent();
		while (parent instanceof MenuElement) {
			if (parent instanceof JPopupMenu) {
				((JPopupMenu) parent).setVisible(false);
				parent = (JComponent) ((JPopupMenu) parent).getInvoker();
			}else
			{
				parent = (JComponent) parent.getParent();
			}
		}
	}
	
	public EyeMenuItem configureForPopup(){
		KeyStroke keyStroke = getAccelerator();
		String label = getText();
		assert label != null;
		// Only items with an accelerator change: the label becomes a two-cell table with the text
		// in a column Sizes.scale(100) pixels wide and the formatted shortcut in gray. The
		// accelerator is then cleared so it is not drawn a second time.
		if (keyStroke != null) {
			String shortcut = KeyStrokeUtil.format(keyStroke);
			String newLabel = "<HTML><table border=0 width=100% cellpadding=0 cellspacing=0>" +
					"<tbody><tr><td width=" 
					+ Sizes.scale(100)
					+ "px>"
					+ label
					+ "</td>" + "<td><span color=gray>" + shortcut
					+ "</td></tr></tbody></table>";

			try {
				setText(newLabel);
			} catch (Throwable e2) {
				// If setting the HTML text throws, the failure is reported and the plain label
				// restored.
				Env.adminReport("While parsing " + newLabel, e2);
				setText(label);
			}
			setAccelerator(null);
		}
		return this;
	}
	
	public String toString(){
		return getText();
	}
	
	protected void doAction(ActionListener l, ActionEvent e) {
		// Catches Throwable, so an error in one handler is reported instead of reaching the event
		// dispatch thread.
		try {
			l.actionPerformed(e);
		} catch (Throwable t) {
			ServiceEnv.adminReport(t);
		}
	}
}
