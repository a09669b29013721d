/*
 * Stand-in for a Substance 4 watermark: the stand-in look draws no watermark.
 */
package org.jvnet.substance.watermark;

public class SubstanceWoodWatermark implements SubstanceWatermark {
}
