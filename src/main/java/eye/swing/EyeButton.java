package eye.swing;

import com.jidesoft.plaf.basic.EyeJideButtonUI;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.PartialLineBorder;

import eye.service.ServiceEnv;
import eye.swing.menu.EyeMenuItem;
import eye.swing.menu.EyePopupMenu;
import eye.swing.widget.EyePanel;
import eye.util.StringUtil;
import eye.util.swing.ImageUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Button styled as a hyperlink by default.
 * <p>
 * asRaised or asFlat convert it to these common types
 */
public abstract class EyeButton extends JideButton implements ActionListener {

	/**
	 * Set by setPulldown; showPulldown needs it non-null.
	 */
	private EyePopupMenu pulldown;
	private boolean holdingDown;

	public EyeButton() {
		init();
	}

	public EyeButton(ImageIcon icon, String tip) {
		super(icon);
		setToolTipText(tip);
		init();
		// Set after init(), which sets the hyperlink colour this replaces.
		setForeground(ColorService.input);
	}

	public EyeButton(String text) {
		super(text);
		init();
	}

	public EyeButton(String text, String tip) {
		this(text);
		setToolTipText(tip);
	}

	/**
	 *
	 * wraps/backgrounds the button in a panel that shows the existence of the button very clearly.
	 * this should be used less than more.
	 */
	public EyePanel actionWrap(final String iconPath, final Color color) {
		// Bold text with a 20x20 icon, drawn white on the coloured panel. Bold is set after wrap,
		// whose asCompact replaces the font.
		setIcon(ImageUtil.getScaledIcon(iconPath, 20, 20));
		EyePanel panel = wrap(color, Color.white);
		setFont(getFont().deriveFont(Font.BOLD));
		return panel;
	}

	/**
	 * Sets an empty border. Defaults to an inset of 1
	 */
	public EyeButton asCompact() {
		return asCompact(1);
	}

	public EyeButton asCompact(int insets) {

		setBorder(new EmptyBorder(insets, insets, insets, insets));
		// Also resets the style to hyperlink, undoing asFlat or asRaised if called after them.
		setButtonStyle(HYPERLINK_STYLE);
		setFont(Styles.Fonts.compactButton);
		return this;
	}

	/**
	 * Common flat format
	 */
	public EyeButton asFlat() {
		putClientProperty("JideButton.alwaysPaintBackground", true);
		setAlwaysShowHyperlink(true);
		setButtonStyle(FLAT_STYLE);
		return this;
	}

	/**
	 * Common raised format
	 */
	public EyeButton asRaised() {
		putClientProperty("JideButton.alwaysPaintBackground", true);
		setButtonStyle(TOOLBAR_STYLE);
		setFont(Styles.Fonts.compactButton);
		setForeground(Color.white);
		return this;
	}

	/**
	 * overridden so that we get the proper tool tip
	 */
	@Override
	public JToolTip createToolTip() {
		JToolTip createToolTip = super.createToolTip();
		createToolTip.setFont(Styles.Fonts.systemFont);
		return createToolTip;
	}

	@Override
	public Color getForegroundOfState(int state) {
		// Pressed, rollover and selected get black text only for toolbar and toolbox styles;
		// everything else keeps the inherited colour.
		switch (state) {
		case ThemePainter.STATE_PRESSED:
		case ThemePainter.STATE_ROLLOVER:
		case ThemePainter.STATE_SELECTED:
			if (getButtonStyle() == TOOLBAR_STYLE || getButtonStyle() == TOOLBOX_STYLE) {
				return Color.black;
			}
			break;
		default:
			break;
		}
		return super.getForegroundOfState(state);
	}

	/**
	 * put a pull down menu i.e. my.setPulldown(new EyePopupMenu(S.create(EyeMenuItem.class,
	 * Action.class, "edit:Edit", delete, clone);. It is shown while the button is held down.
	 */
	public void setPulldown(final EyePopupMenu pulldown) {
		this.pulldown = pulldown;
		// Each call adds another listener, so call it once per button.
		addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent event) {
				holdingDown = false;
			}

			@Override
			public void mouseEntered(MouseEvent event) {
				holdingDown = false;
			}

			@Override
			public void mouseExited(MouseEvent event) {
				holdingDown = false;
			}

			@Override
			public void mousePressed(MouseEvent event) {
				holdingDown = true;
				// The menu opens only if the button is still held when the LazyAction(100) runs. A
				// quick click releases first and never shows it.
				new LazyAction(100) {
					@Override
					public void run() {
						if (holdingDown) {
							customize(EyeButton.this.pulldown);
							EyeButton.this.showPulldown();
						}
					}
				};
			}

			@Override
			public void mouseReleased(MouseEvent event) {
				holdingDown = false;
				if (EyeButton.this.pulldown != null) {
					EyeButton.this.pulldown.setVisible(false);
				}
			}
		});
	}

	@Override
	public void setToolTipText(String text) {
		// Every tooltip, including tips passed to the constructors, goes through addSizesToHtml.
		super.setToolTipText(Sizes.addSizesToHtml(text));
	}

	public void showPulldown() {
		// pop down, right-aligned with the button
		int width = (int) (getWidth() - pulldown.getPreferredSize().getWidth());
		pulldown.show(EyeButton.this, width, getHeight());
	}

	@Override
	public void updateUI() {
		// Always installs EyeJideButtonUI, regardless of the look and feel.
		setUI(new EyeJideButtonUI());
	}

	public EyePanel wrap(Color color, Color foreground) {
		EyePanel p = new EyePanel(this, color);
		p.setOpaque(true);
		p.setBorder(new PartialLineBorder(color.darker(), 4, true));
		// asCompact resets font and style, so the foreground is set after it.
		asCompact();
		setForeground(foreground);
		return p;
	}

	/**
	 * override this if getButton() should return somehting else
	 *
	 */
	protected EyeButton getButton() {
		return this;
	}

	/**
	 * installs the action listener and the hover underline
	 */
	protected void init() {
		setButtonStyle(HYPERLINK_STYLE);
		setForeground(ColorService.hyperlink);
		this.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Exceptions from the subclass are reported instead of reaching the event
					// thread.
					EyeButton.this.actionPerformed(e);
				} catch (Throwable e1) {
					ServiceEnv.report(e1);
				}
			}
		});

		getModel().addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// underline the button text when hovering
				if (getButtonStyle() == HYPERLINK_STYLE && StringUtil.hasContent(getText())
						&& getText().startsWith("<HTML>")) {
					boolean hover = getModel().isRollover();
					boolean isUnderlined = getText().startsWith("<HTML><u>");
					if (hover && !isUnderlined) {
						// substring(6) drops "<HTML>" and substring(9) below drops "<HTML><u>".
						// The isUnderlined check keeps the tag from being added twice.
						setText("<HTML><u>" + getText().substring(6));
					}
					if (!hover && isUnderlined) {
						setText("<HTML>" + getText().substring(9));
					}
				}
			}
		});
		setFont(Styles.Fonts.hyperlink);
	}

	/**
	 * Restyles only direct EyeMenuItem children, on every show.
	 */
	private void customize(EyePopupMenu menu) {
		for (int i = 0; i < menu.getComponentCount(); i++) {

			if (menu.getComponent(i) instanceof EyeMenuItem) {
				EyeMenuItem mi = (EyeMenuItem) menu.getComponent(i);
				mi.setFont(Styles.Fonts.subSectionLabel);
				mi.setOpaque(true);
			}
		}
	}
}
