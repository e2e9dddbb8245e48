/*
 * Lists the levels of one chapter, taken from the "chapter" intent extra, as rows showing each
 * level's stored stars, best remaining time, remaining pieces and medals. Tapping a row writes
 * that level's number to the "gameLevel" preference, which Game reads, and opens the game. When
 * the game returns, the chapter extra is replaced with the chapter of whatever level the
 * preference now holds. The next onResume then redraws that chapter with fresh results.
 */
package com.torlazo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import levels.LevelProgress;
import levels.LevelRegistry;
import levels.LevelResultsDatabase;

import java.util.List;

public class LevelChooser extends LevelListActivity {
	
	/**
	 * A null count means the level was never scored and leaves the row empty; otherwise five icons
	 * are drawn, with the first nStars full, so 3 gives three full and two empty.
	 */
	private void setStars(Integer nStars, LinearLayout stars) {
		stars.removeAllViews();

		if (nStars == null) {
			return;
		}

		// Escala la dimensión según la configuración y densidad de la pantalla
		final int starSize = Math.round(getResources().getDimension(R.dimen.level_chooser_text_size));
		// Each star is a square whose side is the row text dimension rounded to whole pixels.
		final LinearLayout.LayoutParams starsLP = new LinearLayout.LayoutParams(starSize, starSize);
		for (int i = 0; i < 5; i++) {
			final ImageView img = new ImageView(this);
			img.setLayoutParams(starsLP);
			img.setImageResource(nStars.intValue() > i ? R.drawable.star_full : R.drawable.star_empty);
			stars.addView(img);
		}
	}
	
	@Override
	protected int getContainerId() {
		return R.id.levelChooserRoot;
	}
	
	@Override
	protected int getItemLayoutId() {
		return R.layout.level_chooser_item;
	}
	
	@Override
	protected void onItemClick(int position) {
		// Determinar qué número de nivel es.
		final int chapter = getIntent().getExtras().getInt("chapter", 1);
		LevelRegistry registry = LevelRegistry.getInstance();
		List<Integer> chapterLevels = registry.getGroupLevels(chapter);
		// Obtener el número del nivel
		final int levelNumber = chapterLevels.get(position);
		// Cambiar la información en las preferencias
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor editor = prefs.edit();
		// The level number is stored rather than the row position, because chapter levels need not
		// be numbered from the row index.
		editor.putInt("gameLevel", levelNumber);
		editor.commit();
		// Ir a la actividad del juego
		startActivityForResult(new Intent(getBaseContext(), Game.class), levelNumber);
	}
	
    @Override   
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		int newLevel = prefs.getInt("gameLevel", 1);
		// Game may have moved gameLevel into a later chapter, so the extra follows the stored
		// level; onResume runs after this and rebuilds the list for that chapter.
		getIntent().putExtra("chapter", LevelRegistry.getInstance().getGroupOf(newLevel));
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_chooser);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Bundle bundle = getIntent().getExtras();
		// Por defecto, son los niveles del primer capítulo.
		final int chapter = bundle.getInt("chapter", 1);
		LevelResultsDatabase db = new LevelResultsDatabase(getApplicationContext());
		List<Integer> levels = LevelRegistry.getInstance().getGroupLevels(chapter);
		// Existing rows are kept when the count matches, so rows are rebuilt only when the chapter
		// size changes; the loop below rewrites every row's content either way.
		populateItems(levels.size());
		for (int i = 0; i < levels.size(); i++) {
			View item = getItemView(i);
			final int levelNumber = levels.get(i);
			LevelProgress progress = db.loadResult(levelNumber);
			setDimmableText(item, R.id.level_number, String.format("%02d", levelNumber), null);
			// Stars mark a level as played, so a level with no stored stars shows the unplayed
			// panel.
			if (progress.getStars() != null) {
				item.findViewById(R.id.played_level_details).setVisibility(View.VISIBLE);
				item.findViewById(R.id.unplayed_level_details).setVisibility(View.GONE);
				
				// Estrellas
				setStars(progress.getStars(), (LinearLayout)item.findViewById(R.id.level_stars));
				
				// Tiempo
				Integer remainingTime = progress.getRemainingTime();
				// A missing or zero time is drawn dimmed, and a missing one is shown as "-".
				setDimmableText(item, R.id.remaining_seconds, remainingTime != null ? String.format("%d", remainingTime) : "-", remainingTime == null || remainingTime == 0);
				if (progress.hasTimeMedal()) {
					// Mostrar medallita
					item.findViewById(R.id.time_medal_on).setVisibility(View.VISIBLE);
					item.findViewById(R.id.time_medal_off).setVisibility(View.GONE);
				} else {
					item.findViewById(R.id.time_medal_on).setVisibility(View.GONE);
					item.findViewById(R.id.time_medal_off).setVisibility(View.VISIBLE);
				}
				
				//	Piezas de huevo
				Integer remainingPieces = progress.getRemainingPieces();
				setDimmableText(item, R.id.remaining_pieces, remainingPieces != null ? String.format("%d", remainingPieces) : "-", remainingPieces == null || remainingPieces == 0);
				if (progress.hasPiecesMedal()) {
					// Mostrar medallita
					item.findViewById(R.id.pieces_medal_on).setVisibility(View.VISIBLE);
					item.findViewById(R.id.pieces_medal_off).setVisibility(View.GONE);
				} else {
					item.findViewById(R.id.pieces_medal_on).setVisibility(View.GONE);
					item.findViewById(R.id.pieces_medal_off).setVisibility(View.VISIBLE);
				}
			} else {
				item.findViewById(R.id.played_level_details).setVisibility(View.GONE);
				item.findViewById(R.id.unplayed_level_details).setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // The activity is about to become visible.
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    // The activity is no longer visible (it is now "stopped")
	}
}
