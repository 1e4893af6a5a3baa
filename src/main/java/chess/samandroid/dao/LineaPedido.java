/*
 * Holds one linea_pedido row and links it both ways: upward to its Cabecera through a foreign
 * column plus a separate plain idCab copy, and downward to the DetalleLinea rows that reference it
 * through a foreign collection. setCabecera keeps idCab in step with the Cabecera. toJSON flattens
 * the persisted values into a JsonObject, and getArticulo resolves codigo through DatabaseManager.
 * isVisible, esCambio and combo have no DatabaseField annotation, so they live only in memory and
 * reset to defaults when a row is reread.
 */
package chess.samandroid.dao;

import chess.samandroid.persistencia.DatabaseManager;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "linea_pedido")
public class LineaPedido {

    /**
     * Left at 0 until insert; toJSON sends this value under the key idlin, so a line not yet saved
     * serializes with idlin 0.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int id;
    @DatabaseField
    private int codigo;
    @DatabaseField
    private String descripcion;
    @DatabaseField
    private int cantidad;
    @DatabaseField
    private int resto;
    @DatabaseField
    private float peso;
    @DatabaseField
    private String bonificacion;
    @DatabaseField
    private int eliminado;
    @DatabaseField
    private float precioProducto;
    /**
     * foreignAutoRefresh loads the Cabecera on read. foreignAutoCreate inserts it first if its id
     * is still 0. idCab is a separate plain column, set by setCabecera or by a constructor's
     * codigoCabecera.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
    private Cabecera cabecera;
    /**
     * Persisted independently of the cabecera foreign column, so the two can disagree: the third
     * constructor sets them separately, and toJSON reports this value rather than the Cabecera's
     * id.
     */
    @DatabaseField
    private int idCab;
    /**
     * ORMLite assigns this collection when the row is read from the database, while an instance
     * built with new keeps it null until setListaDetalleLinea is called.
     */
    @ForeignCollectionField
    private ForeignCollection<DetalleLinea> listaDetalleLinea;
    @DatabaseField
    private String tipoOperacion;

    @DatabaseField
    private int tipoDeCambio;
    @DatabaseField
    private String msj;
    /**
     * idLin is its own column, unrelated to id; toJSON's idlin key carries id, not this field.
     */
    @DatabaseField
    private int idLin;
    @DatabaseField
    private int codPromo;
    private int isVisible;
    private boolean esCambio;
    private boolean combo;

    public boolean getEsCambio() {
        return esCambio;
    }

    public void setEsCambio(boolean esCambio) {
        this.esCambio = esCambio;
    }

    public int getIdLin() {
        return idLin;
    }

    public void setIdLin(int idLin) {
        this.idLin = idLin;
    }

    /**
     * These accessors read and write idCab only and leave the cabecera reference untouched.
     */
    public int getCodigoCabecera() {
        return idCab;
    }

    public void setCodigoCabecera(int codigoCabecera) {
        this.idCab = codigoCabecera;
    }

    public String getTipoOperacion() {
        return tipoOperacion;
    }

    public void setTipoOperacion(String tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    public int getTipoDeCambio() {
        return tipoDeCambio;
    }

    public void setTipoDeCambio(int tipoDeCambio) {
        this.tipoDeCambio = tipoDeCambio;
    }

    public int getCodPromo() {
        return codPromo;
    }

    public void setCodPromo(int codPromo) {
        this.codPromo = codPromo;
    }

    public String getMsj() {
        return msj;
    }

    public void setMsj(String msj) {
        this.msj = msj;
    }

    /**
     * Copies the foreign collection into a new ArrayList; with ORMLite's default lazy collection,
     * each call iterates the database again. If listaDetalleLinea is null or iteration throws, the
     * exception is swallowed and null is returned, so callers must handle both an empty list and
     * null.
     */
    public List<DetalleLinea> getListaDetalleLinea() {

        try {
            List<DetalleLinea> lst = new ArrayList<DetalleLinea>();

            for (DetalleLinea d : this.listaDetalleLinea) {

                lst.add(d);

            }

            return lst;

        } catch (Exception e) {
            return null;
        }

    }

    public void setListaDetalleLinea(ForeignCollection<DetalleLinea> listaDetalleLinea) {
        this.listaDetalleLinea = listaDetalleLinea;
    }

    /**
     * Stores cantidad, resto and peso without a Cabecera, so idCab stays 0 until setCabecera or
     * setCodigoCabecera is called.
     */
    public LineaPedido(OperacionesHabilitadas opHabilitadas, TiposDeCambio tiposDeCambio, int cantidad, int resto, float peso) {
        super();
        this.cantidad = cantidad;
        this.resto = resto;
        this.peso = peso;
        this.eliminado = 0;
    }


    /**
     * Takes a price instead of a peso and goes through setCabecera, so idCab copies
     * cabecera.getId(). A null cabecera throws NullPointerException, and a Cabecera not yet
     * inserted yields idCab 0.
     */
    public LineaPedido(OperacionesHabilitadas opHabilitadas, TiposDeCambio tiposDeCambio, int cantidad, int resto, float precio, Cabecera cabecera) {
        super();
        this.cantidad = cantidad;
        this.resto = resto;
        this.precioProducto = precio;
        setCabecera(cabecera);
        this.eliminado = 0;
    }


    /**
     * Assigns cabecera and idCab directly without setCabecera, so a null cabecera is accepted and
     * codigoCabecera is kept as passed even when it differs from that Cabecera's id.
     */
    public LineaPedido(OperacionesHabilitadas opHabilitadas, TiposDeCambio tiposDeCambio, int cantidad, int resto, float peso, Cabecera cabecera, int codigoCabecera) {
        super();
        this.cantidad = cantidad;
        this.resto = resto;
        this.peso = peso;
        this.eliminado = 0;
        this.cabecera = cabecera;
        this.idCab = codigoCabecera;
    }

    /**
     * Required by ORMLite, which creates instances reflectively when reading rows.
     */
    public LineaPedido() {

    }

    /**
     * Every value comes from a getter, and only id is renamed, going out as idlin. If adding a
     * property throws, the exception is printed and the object is returned holding only the
     * properties added before the failure.
     */
    public JsonObject toJSON() {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("idlin", getId());
            jsonObject.addProperty("codigo", getCodigo());
            jsonObject.addProperty("descripcion", getDescripcion());
            jsonObject.addProperty("cantidad", getCantidad());
            jsonObject.addProperty("resto", getResto());
            jsonObject.addProperty("peso", getPeso());
            jsonObject.addProperty("bonificacion", getBonificacion());
            jsonObject.addProperty("precioProducto", getPrecioProducto());
            jsonObject.addProperty("idCab", getCodigoCabecera());
            jsonObject.addProperty("tipoOperacion", getTipoOperacion());
            jsonObject.addProperty("tipoDeCambio", getTipoDeCambio());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return jsonObject;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public int getEliminado() {
        return eliminado;
    }

    public void setEliminado(int eliminado) {
        this.eliminado = eliminado;
    }

    /**
     * Equal when both are the same object, or when both are LineaPedido with the same cantidad and
     * resto; every other field is ignored. For example, cantidad 3 and resto 0 with codigo 10
     * equals cantidad 3 and resto 0 with codigo 20. A null or non-LineaPedido argument gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean res = false;

        if (this != obj) {
            if (obj == null) {
                return res;
            }

            if (obj instanceof LineaPedido) {
                LineaPedido item = (LineaPedido) obj;
                if (item.getCantidad() != cantidad ||
                        item.getResto() != resto) {
                    return res;
                }
            } else {
                return res;
            }
        }

        return true;
    }

    public float getPrecioProducto() {
        return precioProducto;
    }

    public void setPrecioProducto(float precioProducto) {
        this.precioProducto = precioProducto;
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public Cabecera getCabecera() {
        return cabecera;
    }


    /**
     * Copies cabecera.getId() at call time only. If that Cabecera is inserted afterwards, idCab
     * keeps the earlier value, such as 0.
     */
    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
        this.idCab = cabecera.getId();

    }


    public String getBonificacion() {
        return bonificacion;
    }


    public void setBonificacion(String bonificacion) {
        this.bonificacion = bonificacion;
    }


    public int getCantidad() {
        return cantidad;
    }


    public int getCodigo() {
        return codigo;
    }


    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }


    public String getDescripcion() {
        return descripcion;
    }


    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }


    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }


    public int getResto() {
        return resto;
    }


    public void setResto(int resto) {
        this.resto = resto;
    }

    public int getIsVisible() {
        return this.isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }


    public float getPeso() {
        return peso;
    }


    public void setPeso(float peso) {
        this.peso = peso;
    }


    /**
     * Looks the article up by codigo, not by id, so a line whose codigo was never set queries code
     * 0.
     */
    public Articulo getArticulo(DatabaseManager manager) {
        return manager.obtenerArticuloxId(codigo);
    }


    @Override
    public String toString() {
        return "LineaPedido{" +
                "id=" + id +
                ", codigo=" + codigo +
                ", descripcion='" + descripcion + '\'' +
                ", cantidad=" + cantidad +
                ", resto=" + resto +
                ", peso=" + peso +
                ", bonificacion='" + bonificacion + '\'' +
                ", eliminado=" + eliminado +
                ", precioProducto=" + precioProducto +
                ", cabecera=" + cabecera +
                ", idCab=" + idCab +
                ", listaDetalleLinea=" + listaDetalleLinea +
                ", tipoOperacion='" + tipoOperacion + '\'' +
                ", tipoDeCambio=" + tipoDeCambio +
                ", msj='" + msj + '\'' +
                ", idLin=" + idLin +
                ", codPromo=" + codPromo +
                ", isVisible=" + isVisible +
                ", esCambio=" + esCambio +
                ", combo=" + combo +
                '}';
    }
}
