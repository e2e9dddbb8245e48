package com.torlazo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gl.Preconditions;

import java.util.Random;

/**
 * Base for fullscreen lists of rows inflated into getContainerId. Row ids are assigned at runtime
 * and kept by index.
 */
public abstract class LevelListActivity extends Activity {

	// Los IDS que se asignaron a las vistas durante el populateItems.
	// El key es el índice en el contenedor.
	private final SparseIntArray viewIds = new SparseIntArray();
	
	// Para generar IDs de vistas distintas.
	private final Random random = new Random();

	// Genero IDs al azar hasta encontrar uno que todavía no se usó
	private int newViewId() {
		int r;
		do {
			// Draws random non-negative ids until none matches a view already in this hierarchy,
			// so each row's lookup finds only that row.
			r = Math.abs(random.nextInt());
		} while (findViewById(r) != null);
		return r;
	}
	
	protected abstract int getContainerId();
	protected abstract int getItemLayoutId();
	
	/**
	 * Acción que se realiza cuando el usuario presiona un ítem.
	 * @param index Índice del ítem que se presionó.
	 */
	protected abstract void onItemClick(int index);

	/**
	 * The index must have been filled by populateItems.
	 */
	View getItemView(int index) {
		return Preconditions.requireNonNull(findViewById(viewIds.get(index)));
	}

	// Establece un texto con vista difuminada (en caso de no tener valor)
	static void setDimmableText(View item, int textViewId, String text, Boolean dimmed) {
		final TextView textView = (TextView)item.findViewById(textViewId);
		textView.setText(text);
		if (dimmed != null) {
			// White text at half alpha when dimmed. Null leaves the color unchanged.
			textView.setTextColor(Color.argb(dimmed ? 128 : 255, 255, 255, 255));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	@SuppressWarnings("deprecation")
	void populateItems(int nItems) {
		LinearLayout container = (LinearLayout)findViewById(getContainerId());
		// Keeps the rows and their ids when the count is unchanged. Callers must refill the row
		// contents themselves.
		if (container.getChildCount() == nItems) {
			// No hay necesidad de volver a llenar la lista.
			return;
		}
		container.removeAllViews();
		
		LayoutInflater inflater = LayoutInflater.from(this);
		
		for (int i = 0; i < nItems; i++) {
			final View itemView = inflater.inflate(getItemLayoutId(), container, false);
			final int id = newViewId();
			itemView.setId(id);
			viewIds.append(i, id);
			final int position = i;
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onItemClick(position);
				}
			});
			itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						itemView.setBackgroundResource(R.drawable.selector_item_bg_selected);
					} else {
						itemView.setBackgroundResource(R.drawable.selector_item_bg_default);
					}
					// Returning false lets the click listener still fire.
					return false;
				}
			});
			container.addView(itemView);
		}
	}
	
}
