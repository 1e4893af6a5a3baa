/*
 * Holds one geoposicion record: latitud and longitud, a fecpos string, precisiongps, proveedor,
 * bateria, velocidad, metrodistancia and direccion, plus imei, evento, status, idcliente, idventa
 * and the counters segundosuso and cantreintentos. Instances come from a short constructor with
 * the position values only, a full constructor that also sets the identifying fields, or the
 * no-argument constructor ORMLite uses when reading rows. The class only stores and returns values
 * and computes or validates none of them.
 */
package chess.samandroid.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Clase que representa la tabla 'geoposicion' en la DB
 */

@DatabaseTable(tableName = "geoposicion")
public class LocationDao {

    /**
     * The database assigns id on insert while it is 0; a non-zero id set through setId is inserted
     * as given, which allowGeneratedIdInsert permits.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int id;
    @DatabaseField
    double latitud;
    @DatabaseField
    double longitud;
    /**
     * fecpos and bateria are kept as plain strings, so their format is whatever the caller passes,
     * and nothing here parses them.
     */
    @DatabaseField
    String fecpos;
    @DatabaseField
    float precisiongps;
    @DatabaseField
    String proveedor;
    @DatabaseField
    String bateria;
    @DatabaseField
    float velocidad;
    @DatabaseField
    float metrodistancia;
    @DatabaseField
    float direccion;
    @DatabaseField
    String imei;
    @DatabaseField
    String evento;
    @DatabaseField
    int status;
    @DatabaseField
    int idcliente;
    @DatabaseField
    int idventa;
    /**
     * No constructor sets eliminado or cantreintentos, so every new instance starts with both at 0
     * and only the setters change them.
     */
    @DatabaseField
    private int eliminado;
    @DatabaseField
    private int segundosuso;
    @DatabaseField
    private int cantreintentos;

    /**
     * Leaves imei and evento null and status, idcliente, idventa and segundosuso at 0.
     */
    public LocationDao(double latitud, double longitud, String fecpos,
                       float precisiongps, String proveedor, String bateria,
                       float velocidad, float metrodistancia, float direccion)
    {
        super();
        this.latitud = latitud;
        this.longitud = longitud;
        this.fecpos = fecpos;
        this.precisiongps = precisiongps;
        this.proveedor = proveedor;
        this.bateria = bateria;
        this.velocidad = velocidad;
        this.metrodistancia = metrodistancia;
        this.direccion = direccion;
    }

    /**
     * Parameter order differs from field order: evento sits between proveedor and bateria, and
     * status between velocidad and metrodistancia. Positional callers must follow this list,
     * because swapping adjacent floats such as metrodistancia and direccion still compiles.
     * segundosdeuso is stored in segundosuso.
     */
    public LocationDao(String imei, double latitud, double longitud,
                       String fecpos, float precisiongps, String proveedor,
                       String evento, String bateria, float velocidad, int status,
                       float metrodistancia, float direccion, int idcliente, int idventa, int segundosdeuso)
    {
        super();
        this.imei = imei;
        this.latitud = latitud;
        this.longitud = longitud;
        this.fecpos = fecpos;
        this.precisiongps = precisiongps;
        this.proveedor = proveedor;
        this.evento = evento;
        this.bateria = bateria;
        this.velocidad = velocidad;
        this.status = status;
        this.metrodistancia = metrodistancia;
        this.direccion = direccion;
        this.idcliente = idcliente;
        this.idventa = idventa;
        this.segundosuso = segundosdeuso;
    }

    /**
     * Needed by ORMLite to build instances reflectively when reading rows.
     */
    public LocationDao() {

    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public String getFecpos() {
        return fecpos;
    }

    public void setFecpos(String fecpos) {
        this.fecpos = fecpos;
    }

    /**
     * getPrecisionGps/setPrecisionGps and getPrecisiongps/setPrecisiongps are two accessor pairs
     * over the same precisiongps field, so a value written through one pair is read back by the
     * other.
     */
    public float getPrecisionGps() {
        return precisiongps;
    }

    public void setPrecisionGps(float precisiongps) {
        this.precisiongps = precisiongps;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String provedor) {
        this.proveedor = provedor;
    }

    public String getEvento() {
        return evento;
    }

    public void setEvento(String evento) {
        this.evento = evento;
    }

    public String getBateria() {
        return bateria;
    }

    public void setBateria(String bateria) {
        this.bateria = bateria;
    }

    public float getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(float velocidad) {
        this.velocidad = velocidad;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getMetrodistancia() {
        return metrodistancia;
    }

    public void setMetrodistancia(float metrodistancia) {
        this.metrodistancia = metrodistancia;
    }

    public float getDireccion() {
        return direccion;
    }

    public void setDireccion(float direccion) {
        this.direccion = direccion;
    }

    public int getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(int idcliente) {
        this.idcliente = idcliente;
    }

    public int getIdventa() {
        return idventa;
    }

    public void setIdventa(int idventa) {
        this.idventa = idventa;
    }

    public float getPrecisiongps() {
        return precisiongps;
    }

    public void setPrecisiongps(float precisiongps) {
        this.precisiongps = precisiongps;
    }

    public int getEliminado() {
        return eliminado;
    }

    public void setEliminado(int eliminado) {
        this.eliminado = eliminado;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSegundosuso() {
        return segundosuso;
    }

    public void setSegundosuso(int segundosuso) {
        this.segundosuso = segundosuso;
    }

    public int getCantreintentos() {
        return cantreintentos;
    }

    public void setCantreintentos(int cantreintentos) {
        this.cantreintentos = cantreintentos;
    }
}
