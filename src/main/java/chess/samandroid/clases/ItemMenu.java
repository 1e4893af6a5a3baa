package chess.samandroid.clases;

/**
 * Entrada de un menú de opciones. Las pantallas de esta parte solo la declaran.
 */
public class ItemMenu {
}
