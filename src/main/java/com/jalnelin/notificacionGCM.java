/*
 * Shows the content of a push notification and the actions that follow from it. When started from
 * a notification, it fills the title and body from MENSAJE_GCM and CUERPO_GCM. It then uses
 * ACCION_GCM to choose between an update prompt and a single acknowledgement button. When started
 * without extras, it reads the stored message through DatabaseManager instead, and shows a toast
 * and closes if there is none.
 */
package com.jalnelin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import chess.samandroid.R;
import chess.samandroid.actividad.ActualizarApp;
import chess.samandroid.persistencia.DatabaseManager;

public class notificacionGCM extends AppCompatActivity {

    private TextView mInformationTextView;
    private TextView cuerpoTextView;
    private Button btnOk;
    private Button btnCancel;
    protected static DatabaseManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificaciongcm);
        mInformationTextView = (TextView) findViewById(R.id.informationTextView);
        cuerpoTextView = (TextView) findViewById(R.id.cuerpoTextView);
        btnOk = (Button) findViewById(R.id.okButton);
        btnCancel = (Button) findViewById(R.id.cancelButton);
        // This must run before the no-extras branch reads from manager. If init throws, the
        // exception is only printed and manager stays null.
        checkDatabaseManager();
        if (getIntent().getExtras() != null){
            if (getIntent().getExtras().getString("MENSAJE_GCM") != null) {
                mInformationTextView.setText(getIntent().getExtras().getString("MENSAJE_GCM"));
            }
            if (getIntent().getExtras().getString("CUERPO_GCM") != null) {
                cuerpoTextView.setText(getIntent().getExtras().getString("CUERPO_GCM"));
            }
            if (getIntent().getExtras().getString("ACCION_GCM") != null) {
                // Action "1" shows both buttons with the update text, and any other action shows
                // only OK. When ACCION_GCM is absent, the layout's own visibility and text remain.
                if(getIntent().getExtras().getString("ACCION_GCM").equals(""+IdConstantes.enviarNotificacion)){
                    btnCancel.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.VISIBLE);
                    btnOk.setText("Si, Actualizar");
                }else  {
                    btnCancel.setVisibility(View.GONE);
                    btnOk.setVisibility(View.VISIBLE);
                    btnOk.setText("Ok, Entendido");
                }
            }
        }
        else{
            GCMAndroidDao valor = manager.obtenerGCMAndroidDao();
            if (valor != null && valor.getMensaje() != null) {
                // For example, a stored mensaje "Nueva" with version "2.1" shows "Nueva
                // Versión:2.1", while a null version appends nothing.
                mInformationTextView.setText(valor != null && valor.getMensaje() != null ? valor.getMensaje() + (valor.getVersion() != null ? " Versi\u00f3n:" + valor.getVersion() : "") : "");
                cuerpoTextView.setText(valor != null && valor.getCuerpo() != null ? valor.getCuerpo() : "");
                // OK shows only when the stored message marks a version change, and the cancel
                // button keeps its layout state.
                btnOk.setVisibility(valor != null && valor.isCambioVersion() ? View.VISIBLE : View.GONE);
            } else {
                Toast.makeText(getApplicationContext(), R.string.no_hay_notficaciones, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Action "1" starts ActualizarApp; other actions finish. The finish() after this
                // block runs in every case, so each OK tap closes the activity.
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().getString("ACCION_GCM") != null) {
                        if (getIntent().getExtras().getString("ACCION_GCM").equals("" +IdConstantes.enviarNotificacion)) {
                            Toast.makeText(getApplicationContext(), "Actualizando", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getApplicationContext(), ActualizarApp.class));
                        } else {
                            finish();
                        }
                    }
                }
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Only the first instance creates the static manager, and every later instance reuses it.
     */
    private void checkDatabaseManager() {

        try {
            if (manager == null) {
                DatabaseManager.init(getApplicationContext());
                manager = DatabaseManager.getInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
