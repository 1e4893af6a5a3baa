package chess.samandroid.entidad;

/**
 * Motivo de no compra tal como se envía. Las pantallas de esta parte solo lo declaran.
 */
public class MotivoNoCompraVO {
}
