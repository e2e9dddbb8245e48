package com.torlazo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gl.MathUtils;
import app.gl.Preconditions;
import app.sprite.InventoryScene;
import audio.SoundManager;
import levels.LevelBuilder;
import levels.LevelDefinition;
import levels.LevelProgress;
import levels.LevelRegistry;
import levels.LevelResultsDatabase;

/**
 * Runs one level: the description first, then the play controls, then the success or failure panel
 * when the view reports a result. The current level is the 1-based "gameLevel" preference.
 */
public class Game extends Activity {	

	/**
	 * The state is retained across configuration changes. showResultView uses it to decide which
	 * panel to bring back.
	 */
	private enum GameState {
		READING, // leyendo descripción del nivel
		PLAYING, // jugando un nivel
		SUCCESS, // momento de mostrar el diálogo
		FAILURE  // momento de mostrar el diálogo
	};
	
	// La vista OpenGL para el juego.
	private GLGameView gameView;
	// Vistas para la pantalla de éxito y de fracaso.
	private View successView;
	private View failView;
	// Base de datos de progreso
	private LevelResultsDatabase progressStore;
	
	// Para saber si es necesario mostrar la pantalla de ganar/perder, o
	// la descripción del nivel.
	private GameState state = GameState.READING;
	
	// Nivel actual
	private LevelDefinition currentLevel = null;
	
	// Estrellas del último resultado
	private int starCount = 0;
	// Tiempo restante del último resultado
	private int remainingTime = 0;
	// Piezas de huevo restantes del último resultado
	private int remainingPieces = 0;
	// Medallita de tiempo del último resultado
	private boolean timeMedalEarned = false;
	private boolean piecesMedalEarned = false;
	
	// Para guardar el estado de la música cuando salimos momentáneamente
	private Object pausedState = null;
	
	private void setState(GameState newState) {
		state = newState;
	}
	
	// Cosas que muestro cuando comienza el juego y sigue corriendo
	private void showGameControls() {
		findViewById(R.id.levelDescriptionContainer).setVisibility(View.GONE);
		findViewById(R.id.gameViewPlayPauseContainer).setVisibility(View.VISIBLE);
	}
	
	private void enableFastForward() {
		gameView.setFastForward(true);
		findViewById(R.id.gameViewNormalForward).setVisibility(View.VISIBLE);
		findViewById(R.id.gameViewFastForward).setVisibility(View.GONE);
	}
	
	// Muestra los resultados del juego al usuario
	private void showSuccess() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final int levelNum = prefs.getInt("gameLevel", 1);
		LevelProgress p = progressStore.loadResult(levelNum);
		InventoryScene scene = Preconditions.requireNonNull(gameView.getScene());
		remainingTime = Preconditions.requireNonNull(scene.findCountdown("reloj")).getSeconds();
		int totalPieces = Preconditions.requireNonNull(scene.findStrip("piezas")).totalCount();
		int frozenItems = Preconditions.requireNonNull(scene.findStrip("piezas")).countOf("frozenTime");
		// For example, 12 pieces holding 2 frozenTime items gives 10.
		remainingPieces = totalPieces - frozenItems;
		
		
		int frozenItemsGiven = LevelBuilder.countFrozenTimeItems(prefs);

		
		((TextView)successView.findViewById(R.id.remainingTime)).setText(String.format(getString(R.string.remaining_time), remainingTime));
		((TextView)successView.findViewById(R.id.remainingPieces)).setText(String.format(getString(R.string.remaining_pieces), remainingPieces, frozenItems));
		
		final int maxLevelRemainingSecs = currentLevel.getLimit("maxLevelRemainingSecs");
		final int maxLevelRemainingPieces = currentLevel.getLimit("maxLevelRemainingPieces");
		
		View remainingPiecesMedalView = successView.findViewById(R.id.remainingPiecesMedal);
		View remainingTimeMedalView = successView.findViewById(R.id.remainingTimeMedal);
		
		// Si el usuario guardó todas las piezas
		int maxRemainingPiecesWithFrozenTime = maxLevelRemainingPieces + frozenItemsGiven;
		// The comparison is strict. With a limit of 8 and 2 frozen-time items, 10 pieces earns
		// nothing and 11 earns the medal.
		piecesMedalEarned = totalPieces > maxRemainingPiecesWithFrozenTime;
		int unusedMedalCountDiff = 0;
		if (piecesMedalEarned) {
			// Mostrar medalla de piezas
			remainingPiecesMedalView.setVisibility(View.VISIBLE);
			// Otorgarla si corresponde
			if (!p.hasPiecesMedal()) {
				p.setPiecesMedal(true);
				unusedMedalCountDiff++;
			}
		} else {
			remainingPiecesMedalView.setVisibility(View.GONE);
		}
		p.setRemainingPieces(MathUtils.maxNullable(p.getRemainingPieces(), totalPieces));
		
		// Si el usuario salvó el huevo en el tiempo mínimo
		timeMedalEarned = remainingTime > maxLevelRemainingSecs;
		if (timeMedalEarned) {
			// Mostrar medalla de tiempo
			remainingTimeMedalView.setVisibility(View.VISIBLE);
			// Otorgarla si corresponde
			if (!p.hasTimeMedal()) {
				p.setTimeMedal(true);
				unusedMedalCountDiff++;
			}
		} else {
			remainingTimeMedalView.setVisibility(View.GONE);
		}
		p.setRemainingTime(MathUtils.maxNullable(p.getRemainingTime(), remainingTime));

		// Puntaje de las estrellas
		int timeStars = (5 * remainingTime + maxLevelRemainingSecs / 2) / maxLevelRemainingSecs;
		int piecesStars;
		starCount = timeStars;
		if (maxLevelRemainingPieces > 0) {
			// With 12 pieces and a sum of 10: 60 / 10 = 6, before averaging.
			piecesStars = (5 * totalPieces) / maxRemainingPiecesWithFrozenTime;
			// The average truncates, so 4 and 3 give 3.
			starCount = (timeStars + piecesStars) / 2;
		} else {
			if (totalPieces > frozenItemsGiven) {
				piecesStars = 5 + (totalPieces - frozenItemsGiven);
				starCount = (timeStars + piecesStars) / 2;
			}
		}
		
		// Actualizamos base de datos
		p.setStars(MathUtils.maxNullable(p.getStars(), starCount));
		// A panel refilled after recreation (state SUCCESS) was saved already.
		if (state != GameState.SUCCESS) {
			p.incrementAttempts();
			progressStore.saveResult(p);
		}
		
		// Actualizar items no usados
		if (unusedMedalCountDiff > 0) {
			// The default applies only when the key is absent. initUnusedMedals normally writes
			// the key in onCreate.
			int oldUnusedMedals = prefs.getInt("unusedMedals", progressStore.getTotalMedals());
			SharedPreferences.Editor editor = prefs.edit();
			int newUnusedMedals = oldUnusedMedals + unusedMedalCountDiff;
			editor.putInt("unusedMedals", newUnusedMedals);
			editor.commit();
			final int perItem = 5;
			// A frozen-time item is announced only when the total crosses a multiple of 5. Going
			// 4→5 or 3→5 shows it; 5→6 does not.
			if (newUnusedMedals / perItem > oldUnusedMedals / perItem) {
				successView.findViewById(R.id.frozenTimeAcquired).setVisibility(View.VISIBLE);
			} else {
				successView.findViewById(R.id.frozenTimeAcquired).setVisibility(View.GONE);
			}
		} else {
			successView.findViewById(R.id.frozenTimeAcquired).setVisibility(View.GONE);
		}
		
		// This runs after the commit above, so it reads the count already raised by this win. It
		// deducts one item's worth (5) for each item used.
		if (state != GameState.SUCCESS && frozenItems < frozenItemsGiven) {
			int oldUnusedMedals = prefs.getInt("unusedMedals", progressStore.getTotalMedals());
			SharedPreferences.Editor editor = prefs.edit();
			int newUnusedMedals = oldUnusedMedals - 5 * (frozenItemsGiven - frozenItems);
			editor.putInt("unusedMedals", newUnusedMedals);
			editor.commit();
		}
		
		// Mostramos las estrellas
		ViewGroup stars = (LinearLayout)successView.findViewById(R.id.scoreStars);
		// Cleared first so that repeated calls don't stack extra stars.
		stars.removeAllViews();
		
		// Escala la dimensión según la configuración y densidad de la pantalla
		final int starSize = Math.round(getResources().getDimension(R.dimen.win_star_size));
		final LinearLayout.LayoutParams starsLP = new LinearLayout.LayoutParams(starSize, starSize);
		for (int i = 0; i < 5; i++) {
			final ImageView img = new ImageView(this);
			img.setLayoutParams(starsLP);
			// A starCount of 3 gives three full and two empty. Any value of 5 or more fills all
			// five.
			img.setImageResource(starCount > i ? R.drawable.star_full : R.drawable.star_empty);
			stars.addView(img);
		}

	}
	
	/**
	 * -1 marks an absent key. The count is seeded once from the medals already stored in the
	 * database.
	 */
	private void initUnusedMedals() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		int unusedMedalCount = prefs.getInt("unusedMedals", -1);
		if (unusedMedalCount < 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("unusedMedals", progressStore.getTotalMedals());
			editor.commit();
		}
	}
	
	private void goToNextLevel() {
		// Continuando a siguiente nivel
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		final int gameLevel = prefs.getInt("gameLevel", 1);
		LevelRegistry reg = LevelRegistry.getInstance();
		// gameLevel is 1-based and the registry is 0-based. The level advances only while
		// gameLevel < count; with 10 levels, finishing level 10 opens UpcomingLevels.
		if (gameLevel < reg.getLevelCount()) {
			final int newGameLevel = gameLevel + 1;
			SharedPreferences.Editor editor = prefs.edit();
			// Written before loadLevel, so a recreated activity loads the new level.
			editor.putInt("gameLevel", newGameLevel);
			editor.commit();
			// Si el nivel existe registrado en la aplicación,
			// lo mostramos y reiniciamos el juego
			LevelDefinition nextLevel = reg.getLevel(newGameLevel - 1);
			loadLevel(nextLevel);
			successView.setVisibility(View.INVISIBLE);
		} else {
			// En caso contrario, simplemente volvemos al menú
			// y se va a mostrar la pantalla de que todavía no hay
			// más niveles disponibles
			startActivity(new Intent(getBaseContext(), UpcomingLevels.class));
		}
	}
	
	private void enableNormalSpeed() {
		gameView.setFastForward(false);
		findViewById(R.id.gameViewNormalForward).setVisibility(View.GONE);
		findViewById(R.id.gameViewFastForward).setVisibility(View.VISIBLE);
	}
	
	private void pauseGame() {
		gameView.setRunning(false);
		gameView.setFastForward(false);
		findViewById(R.id.gameViewPlay).setVisibility(View.VISIBLE);
		findViewById(R.id.gameViewPause).setVisibility(View.GONE);
		findViewById(R.id.gameViewNormalForward).setVisibility(View.GONE);
		findViewById(R.id.gameViewFastForward).setVisibility(View.GONE);
	}
	
	private void playGame() {
		gameView.setRunning(true);
		gameView.setFastForward(false);
		findViewById(R.id.gameViewPlay).setVisibility(View.GONE);
		findViewById(R.id.gameViewPause).setVisibility(View.VISIBLE);
		findViewById(R.id.gameViewNormalForward).setVisibility(View.GONE);
		findViewById(R.id.gameViewFastForward).setVisibility(View.VISIBLE);
	}
	
	private void loadSounds() {
		SoundManager.getInstance().loadSound(this, R.raw.gallina_cayendo, 1);
		SoundManager.getInstance().loadSound(this, R.raw.game_over, 2);
		SoundManager.getInstance().loadSound(this, R.raw.game_win, 3);
		SoundManager.getInstance().loadMusic(this, R.raw.musica_ambiente, 1);
	}
	
	private void restartLevel() {
		// Reinicio el nivel
		System.gc();
		gameView.requestReload();
		// Order matters: pauseGame runs last, so the level ends paused with the play button shown
		// and both speed buttons hidden.
		enableNormalSpeed();
		failView.setVisibility(View.INVISIBLE);
		successView.setVisibility(View.INVISIBLE);
		setState(GameState.PLAYING);
		pauseGame();
	}
	
	// Muestra la pantalla correspondiente cuando el juego se carga por primera vez
	// o si se regresa a la actividad después de estar detenido (se sale momentáneamente)
	private void showResultView() {
		// Si no estaba leyendo la descripción del nivel, entonces hay que mostrar los botones
		if (state != GameState.READING) {
			showGameControls();
		}
		// showSuccess runs again here to refill the panel, which is rebuilt on recreation.
		if (state == GameState.SUCCESS) {
			// Mostramos el cuadro de ganar
			showSuccess();
			successView.setVisibility(View.VISIBLE);
		} else if (state == GameState.FAILURE) {
			// Mostramos el cuadro de perder
			failView.setVisibility(View.VISIBLE);
		}		
	}
	
	private void restoreLevel() {
		// Recargar sonido
		loadSounds();

		// Se le comunica al soporte del juego qué nivel debe cargar.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		int gameLevel = prefs.getInt("gameLevel", 1);
		// El sonido sigue la preferencia guardada.
		SoundManager.getInstance().setMuted(!prefs.getBoolean("enableAudio", true));
		
		LevelRegistry registry = LevelRegistry.getInstance();
		// gameLevel 1 maps to index 0.
		LevelDefinition level = registry.getLevel(gameLevel - 1);
		// This local variable shadows the field. The array layout must match
		// onRetainNonConfigurationInstance: scene, sound state, GameState.
		Object state = getLastNonConfigurationInstance();
		if (state != null) {
			// Si fue juego fue salvado de la pérdida de contexto, es necesario
			// recuperar aquellos objetos que se mantuvieron en memoria.
			Object[] stateArray = (Object[]) state;
			gameView.setGameLevel(level);
			gameView.setRunning(false);
			gameView.setScene((InventoryScene)stateArray[0]);
			SoundManager.getInstance().restoreState(stateArray[1], getApplicationContext());
			this.state = (GameState)stateArray[2];
			this.currentLevel = level;
		} else {
			// Sino, configuramos el nuevo juego desde cero
			loadLevel(level);
		}
	}
	
	private void loadLevel(LevelDefinition level) {
		gameView.setRunning(false);
		gameView.setFastForward(false);
		gameView.setGameLevel(level);
		currentLevel = level;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		boolean shouldShowDescription = prefs.getBoolean("enableLevelDescriptions", true);
		if (shouldShowDescription) {
			findViewById(R.id.levelDescriptionContainer).setVisibility(View.VISIBLE);
			findViewById(R.id.gameViewPlayPauseContainer).setVisibility(View.GONE);
		} else {
			findViewById(R.id.levelDescriptionContainer).setVisibility(View.GONE);
			findViewById(R.id.gameViewPlayPauseContainer).setVisibility(View.VISIBLE);
		}
		TextView description = (TextView)findViewById(R.id.levelDescription);
		// getDescriptionId must be non-null, because it is unboxed here.
		description.setText(level.getDescriptionId().intValue());
		findViewById(R.id.gameViewPlay).setVisibility(View.VISIBLE);
		findViewById(R.id.gameViewPause).setVisibility(View.GONE);
		findViewById(R.id.gameViewNormalForward).setVisibility(View.GONE);
		findViewById(R.id.gameViewFastForward).setVisibility(View.GONE);
		// A freshly loaded level starts in READING only while its description is shown.
		state = shouldShowDescription ? GameState.READING : GameState.PLAYING;
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Esto es para refrescar la memoria
		System.gc();
		progressStore = new LevelResultsDatabase(getApplicationContext());
		
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    // Inicializa la preferencia de medallas no usadas si todavía no existe.
	    initUnusedMedals();
	    
		setContentView(R.layout.game);
		gameView = (GLGameView)findViewById(R.id.glGameView);
		// Runs before successView and failView are assigned; it only touches gameView and the
		// controls. showResultView needs both panels, so it must stay after the assignments.
		restoreLevel();
		
		

	    // Ganar juego
	    successView = findViewById(R.id.successLayout);
	    // Perder juego
	    failView = findViewById(R.id.failLayout);
	    
	    Button menuButtonFail = (Button)findViewById(R.id.menuButtonFail);
	    menuButtonFail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
	    });
	
	    Button menuButtonSuccess = (Button)findViewById(R.id.menuButtonSuccess);
	    menuButtonSuccess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
	    });
	    
	    Button nextLevelButton = (Button)findViewById(R.id.nextLevelButton);
	    nextLevelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToNextLevel();
			}
	    });
	    
	    Button tryAgainButton = (Button)findViewById(R.id.tryAgainButton);
	    tryAgainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				restartLevel();
			}
	    });
	    
	    ImageButton gameViewPlay = (ImageButton)findViewById(R.id.gameViewPlay);
	    gameViewPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playGame();
			}
	    });
	    
	    ImageButton gameViewPause = (ImageButton)findViewById(R.id.gameViewPause);
	    gameViewPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pauseGame();
			}
	    });
	    
	    ImageButton gameViewFastForward = (ImageButton)findViewById(R.id.gameViewFastForward);
	    gameViewFastForward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enableFastForward();
			}
	    });
	    
	    ImageButton gameViewNormalForward = (ImageButton)findViewById(R.id.gameViewNormalForward);
	    gameViewNormalForward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enableNormalSpeed();
			}
	    });
	    
	    Button levelDescriptionSkip = (Button)findViewById(R.id.levelDescriptionSkip);
	    levelDescriptionSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGameControls();
				setState(GameState.PLAYING);
			}
	    });
	    
	    findViewById(R.id.frozenTimeAcquired).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/instructions?utm_source=app&utm_medium=app&utm_campaign=help_frozen#FrozenTime"));
				startActivity(myIntent);
			}
		});
	    
		// Cuando el estado del juego cambia, se refleja allí.
		final Handler handler = new Handler() {
			@Override
		    public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.arg1 == 0) {
					// Failure stops the view and counts an attempt, but leaves stars, medals and
					// best values unchanged.
					gameView.setRunning(false);
					failView.setVisibility(View.VISIBLE);
					setState(GameState.FAILURE);
					
					// Actualizamos base de datos
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
					final int levelNum = prefs.getInt("gameLevel", 1);
					LevelProgress p = progressStore.loadResult(levelNum);
					p.incrementAttempts();
					progressStore.saveResult(p);
				} else if (msg.arg1 == 1) {
					// Filled before being made visible.
					showSuccess();
					successView.setVisibility(View.VISIBLE);
					setState(GameState.SUCCESS);
				} else if (msg.arg1 == 2) {
					pauseGame();
				} else if (msg.arg1 == 3) {
					playGame();
				}
		    }
		};
		
		gameView.setHandler(handler);		
			
		showResultView();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.ingame, menu);
	    return true;
	}
	
	@Override
	protected void onDestroy() {
	    // Run the superclass method.
	    super.onDestroy();
	    // Release the sounds.
	    SoundManager.getInstance().releaseAll();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
		
	    if (item.getItemId() == R.id.restartMenuItem) {
	    	restartLevel();
	    } else if (item.getItemId() == R.id.settingsMenuItem) {
			Intent myIntent = new Intent(getBaseContext(), GamePreferences.class);
			startActivity(myIntent);
	    } 
	    return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pausamos el juego
		pauseGame();
		// Guarda la referencia del sonido para recuperarlo luego
		pausedState = SoundManager.getInstance().saveState();
		// Saca el sonido como sea.
		SoundManager.getInstance().pauseAll();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reproduce el sonido nuevamente y el juego está pausado nuevamente.
		if (pausedState != null) {
			SoundManager.getInstance().restoreState(pausedState, getApplicationContext());
			pausedState = null;
		}
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Prefers the state captured in onPause, taken before stopAll. The element order must
		// match restoreLevel.
		Object[] forRetention = {gameView.getScene(), pausedState != null ? pausedState : SoundManager.getInstance().saveState(), state};
		return forRetention;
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
