/*
 * Stateless marker object, shared through the INSTANCE field.
 */
package co.yml.charts.common.model;

public final class PlotType$Donut {
   public static final PlotType$Donut INSTANCE = new PlotType$Donut();
}
