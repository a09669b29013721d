/*
 * Stand-in for the Substance 4 look and feel, which no registry serves: a plain Metal look
 * that keeps the watermark it is given and draws none.
 */
package org.jvnet.substance;

import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jvnet.substance.watermark.SubstanceWatermark;

public class SubstanceLookAndFeel extends MetalLookAndFeel {
	private static final long serialVersionUID = 1L;

	private static SubstanceWatermark currentWatermark;

	public static void setCurrentWatermark(SubstanceWatermark watermark) {
		currentWatermark = watermark;
	}
}
