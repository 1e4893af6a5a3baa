/*
 * Base list screen: onCreate fills protected fields that subclasses can read once they have called
 * super.onCreate, and the options menu comes from menu_lista.
 */
package chess.samandroid.clases;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;

import chess.samandroid.R;

/**
 * Base de las pantallas de lista: da a sus subclases el contexto, las fuentes Roboto (la
 * sans-serif de Android) y el menú de opciones con action_opciones.
 */
public class ListaActividad extends ListActivity {

	protected Context mContext;
	protected Typeface typeface_roboto_bold;
	protected Typeface typeface_roboto_regular;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Both typefaces come from the system sans-serif family by name, so nothing is loaded from
		// the app's assets.
		typeface_roboto_bold = Typeface.create("sans-serif", Typeface.BOLD);
		typeface_roboto_regular = Typeface.create("sans-serif", Typeface.NORMAL);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_lista, menu);
		// The default super result is true, so the inflated menu is shown.
		return super.onCreateOptionsMenu(menu);
	}
}
