/*
 * Maps the detalleReporteError table, where each row belongs to a ReporteError through a required
 * foreign column and holds a descripcion and a tipoDetalle. toJson flattens one row into a Gson
 * JsonObject.
 */
package chess.samandroid.dao;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "detalleReporteError")
public class DetalleReporteError {


    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int id;
    /**
     * canBeNull=false makes an insert without a ReporteError fail, and foreignAutoRefresh loads
     * the parent's fields when this row is read.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private ReporteError reporteError;
    @DatabaseField
    private String descripcion;
    @DatabaseField
    private String tipoDetalle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTipoDetalle() {
        return tipoDetalle;
    }

    public void setTipoDetalle(String tipoDetalle) {
        this.tipoDetalle = tipoDetalle;
    }

    public ReporteError getReporteError() {
        return reporteError;
    }

    public void setReporteError(ReporteError reporteError) {
        this.reporteError = reporteError;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public JsonObject toJson() {

        JsonObject obj = new JsonObject();

        // BussID and Deleted are fixed values for every row, and idReporteError is read from the
        // parent, so calling toJson on a row with no ReporteError throws NullPointerException.
        obj.addProperty("BussID", 0);
        obj.addProperty("idReporteError", getReporteError().getId());
        obj.addProperty("descripcion", getDescripcion());
        obj.addProperty("Deleted", false);
        obj.addProperty("tipoDetalle", getTipoDetalle());


        return obj;

    }



}
