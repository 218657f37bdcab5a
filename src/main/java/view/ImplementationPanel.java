/*
 * Shows an operation's implementation in a tinted text pane, with a right-click menu that switches
 * it between a goja file and Java. The menu is rebuilt for each popup and holds one item, chosen
 * by visiting the current origin. For a goja origin the item is Implement as Java, which deletes
 * the goja method file. For a Java origin it is Implement as Goja, which saves the pane's text as
 * that file. After either action the panel asks its detail view for the implementation that now
 * holds, shows it and stores it as the origin, so the next popup offers the other choice.
 */
package view;

import fileAndDatabaseServices.FileManagement;
import fileAndDatabaseServices.origin.Implementation;
import fileAndDatabaseServices.origin.MethodHasOrigin;
import fileAndDatabaseServices.origin.MethodHasOriginVisitor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import model.SystemType;

public class ImplementationPanel extends OperationDetailViewPanel {

	private MethodHasOrigin origin;
	/**
	 * Also used by DetailView for its text area, so both kinds of detail text look alike.
	 */
	public static final Color DetailTextAreaBackgroundColor = new Color(255,255,224);

	public ImplementationPanel(SystemType containingType, String methodKey, OperationDetailView operationDetailView, MethodHasOrigin origin) {
		super(containingType,methodKey,operationDetailView);
		initialize();
		this.origin = origin;
		initializeImplementationPanel();
	}

	private void initializeImplementationPanel() {
		getContentsTextPane().addMouseListener(new MouseAdapter() {
			// The popup trigger is tested on both press and release because platforms differ on
			// which of the two events carries it.
			public void mousePressed(MouseEvent e) {
				if(e.isPopupTrigger()) {
					popUpMenu(e);
				}
			}
			public void mouseReleased(MouseEvent e) {
				if(e.isPopupTrigger()) {
					popUpMenu(e);
				}
			}
		});
	}

	protected void popUpMenu(MouseEvent e) {
		// The menu only appears while the pane is editable.
		if(isEditable()) {
			getImplementationPopupMenu().show(getContentsTextPane(),e.getX(),e.getY());
		}
	}

	protected Color getBackGroundColor() {
		return DetailTextAreaBackgroundColor;
	}

	private JPopupMenu implementationPopupMenu = null;

	private JMenuItem letImplementationBeJavaMenuItem = null;
	private JMenuItem letImplementationBeGojaMenuItem = null;

	private JPopupMenu getImplementationPopupMenu() {
		// A fresh menu for each popup, so the item always matches the origin as it stands now.
		implementationPopupMenu = new JPopupMenu();
		implementationPopupMenu.add(getToggleImplementationMenuItem());
		return implementationPopupMenu;
	}

	private JMenuItem getToggleImplementationMenuItem() {
		return (JMenuItem) origin.accept(new MethodHasOriginVisitor() {
			@Override
			public Object handleGojaOrigin() {
				return getRemoveGojaImplementation();
			}

			@Override
			public Object handleJavaOrigin() {
				return getAddGojaImplementation();
			}			
		});
	}

	protected JMenuItem getAddGojaImplementation() {
		return getLetImplementationBeGojaMenuItem();
	}

	protected JMenuItem getRemoveGojaImplementation() {
		return getLetImplementationBeJavaMenuItem();
	}

	private JMenuItem getLetImplementationBeJavaMenuItem() {
		if (letImplementationBeJavaMenuItem == null) {
			letImplementationBeJavaMenuItem = new JMenuItem();
			letImplementationBeJavaMenuItem.setText("Implement as Java");
			// The goja file goes, so the method in the generated real class counts again.
			letImplementationBeJavaMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FileManagement.removeGojaMethodFile(containingType, methodKey);
					showImplementation();
				}
			});
		}
		return letImplementationBeJavaMenuItem;
	}

	private JMenuItem getLetImplementationBeGojaMenuItem() {
		if (letImplementationBeGojaMenuItem == null) {
			letImplementationBeGojaMenuItem = new JMenuItem();
			letImplementationBeGojaMenuItem.setText("Implement as Goja");
			// The shown text is kept as the operation's goja file.
			letImplementationBeGojaMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					FileManagement.saveGojaMethodFile(containingType, methodKey, getContentsTextPane().getText());
					showImplementation();
				}
			});
		}
		return letImplementationBeGojaMenuItem;
	}

	/**
	 * Shows the implementation that now holds, with its origin.
	 */
	private void showImplementation() {
		Implementation implementation = operationDetailView.findImplementation();
		// The found implementation becomes the new origin, which the next popup visits to pick its
		// item.
		origin = implementation;
		getContentsTextPane().setText(implementation.getText());
	}

}
