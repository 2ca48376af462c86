package com.ralletor.ptoolset.diagnostics.ui.configgraph;

import com.ralletor.ptoolset.core.data.dao.AbstractProjectorDataObject;
import com.ralletor.ptoolset.diagnostics.DiagnosticsConstants;
import com.ralletor.toolset.core.configgraph.AbstractGraphComponent;
import com.ralletor.toolset.core.configgraph.DecoratorRegionSuggestion;
import com.ralletor.toolset.core.configgraph.GraphComponentDecorator;
import com.ralletor.toolset.core.desktop.CoreDesktop;
import com.ralletor.util.ui.ImageLoader;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * Graph component decorator to draw the diagnostic icon on top of
 * the projector configuration image on the desktop, if the graph
 * component is selected.
 *
 */
public class GraphComponent_DiagnosticsDecorator implements GraphComponentDecorator {

	@Override
	public DecoratorRegionSuggestion getSuggestionBeforePaint(
			AbstractGraphComponent gc, Graphics2D g2, Rectangle imageRegion) {

		Object dataObject = gc.getDataObject();
		// Only projector data objects get a region, covering the whole image and centred. Any
		// other component gets null.
		if(dataObject instanceof AbstractProjectorDataObject)
		{
			DecoratorRegionSuggestion suggestion = new DecoratorRegionSuggestion();
			suggestion.setDimension(new Dimension(imageRegion.width, imageRegion.height));
			suggestion.setPosition(DecoratorRegionSuggestion.Position.CENTER);
			suggestion.setDecorator(this);

			return suggestion;
		}

		return null;
	}

	/**
	 * Nothing is drawn before the component's own image.
	 */
	@Override
	public void decorateBeforePaint(AbstractGraphComponent gc, Graphics2D g2,
			Rectangle imageRegion, int x_offset, int y_offset) {
	}

	@Override
	public void decorateAfterPaint(AbstractGraphComponent gc, Graphics2D g2,
			Rectangle imageRegion, int x_offset, int y_offset,
			Rectangle actualDrawingRegion) {
		// Identity comparison: only the component currently selected on the desktop gets the icon.
		if(gc == CoreDesktop.getInstance().getSelectedGraphComponent())
		{
			// draw the icon at the specified location
			// we give this icon a fixed size of 30x30
			int x = (int)imageRegion.getCenterX() + x_offset + 27;
			// The offsets place the icon's top-left corner right of and below the image centre.
			// For example, centre (100,50) with zero offsets puts it at (127,60), covering up to
			// (157,90).
			int y = (int)imageRegion.getCenterY() + y_offset + 10;

			// The icon is loaded at 30x30 on every paint of the selected component.
			ImageIcon img = ImageLoader.getImageIcon(DiagnosticsConstants.MODULE_ICON, 30, 30);

			g2.drawImage(img.getImage(), x, y, null);
		}
	}
}
