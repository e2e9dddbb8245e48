/*
 * Shows one row per level group as a chapter list and labels each row with egg, star and medal
 * totals taken from the saved level results. onCreate builds the rows once, and onResume
 * recomputes and rewrites every row's text, so results saved while another screen was in front
 * appear on return. Tapping a row opens LevelChooser with the 1-based chapter number. ChapterStats
 * sums the results of the levels that LevelRegistry lists for one chapter.
 */
package com.torlazo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import levels.LevelRegistry;
import levels.LevelResultsDatabase;
import levels.LevelProgress;

import java.util.List;

public class ChapterChooser extends LevelListActivity
{
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
        setContentView(R.layout.chapter_chooser);
        
        populateItems(LevelRegistry.getInstance().getGroupCount());
    }

	@Override
	protected void onResume()
	{
		super.onResume();
		// A fresh database helper is made on each resume and shared by every chapter's lookup in
		// the loop below.
		LevelResultsDatabase levelResultsDb =
				new LevelResultsDatabase(getApplicationContext());
		// Row i shows chapter i + 1; chapters are 1-based both here and in onItemClick.
		for (int i = 0; i < LevelRegistry.getInstance().getGroupCount(); i++)
		{
			View itemView = getItemView(i);
			ChapterStats stats = ChapterStats.forChapter(i + 1, levelResultsDb);
			setDimmableText(itemView, R.id.chapter_number, String.valueOf(i + 1), null);
			// Counts are zero-padded to two digits, so 3 eggs in a 12-level chapter reads "03/12";
			// the last argument is true only when the count is zero.
			setDimmableText(itemView, R.id.chapter_eggs,
					String.format("%02d/%02d", stats.eggs, stats.levelCount),
					stats.eggs == 0);
			// The denominators allow 5 stars and 2 medals per level, so a 12-level chapter shows
			// stars out of 60 and medals out of 24.
			setDimmableText(itemView, R.id.chapter_stars,
					String.format("%02d/%02d", stats.stars, 5 * stats.levelCount),
					stats.stars == 0);
			setDimmableText(itemView, R.id.chapter_medals,
					String.format("%02d/%02d", stats.medals, 2 * stats.levelCount),
					stats.medals == 0);
		}
	}

	@Override
	protected int getContainerId()
	{
		return R.id.chapterChooserRoot;
	}

	@Override
	protected int getItemLayoutId()
	{
		return R.layout.chapter_chooser_item;
	}

	@Override
	protected void onItemClick(int position)
	{
		Intent myIntent = new Intent(getBaseContext(), LevelChooser.class);
		myIntent.putExtra("chapter", position + 1);
		startActivity(myIntent);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	/**
	 * Immutable totals for one chapter. levelCount counts every level in the chapter, played or
	 * not, and every denominator on the row is derived from it.
	 */
	static class ChapterStats
	{
		final int stars;
		final int eggs;
		final int medals;
		final int levelCount;
		
		private ChapterStats(int stars, int eggs, int medals, int levelCount)
		{
			this.stars = stars;
			this.eggs = eggs;
			this.medals = medals;
			this.levelCount = levelCount;
		}
		
		/**
		 * Only levels whose stars are non-null add to any total. Such a level counts as an egg
		 * only when its remaining time is above 0, and each of its two medal flags adds one medal.
		 */
		static ChapterStats forChapter(int chapter,
				LevelResultsDatabase levelResultsDb)
		{
			List<Integer> levelIndices =
					LevelRegistry.getInstance().getGroupLevels(chapter);
			int stars = 0;
			int eggs = 0;
			int medals = 0;
			int levels = levelIndices.size();
			
			for (int i = 0; i < levels; i++)
			{
				LevelProgress progress = levelResultsDb.loadResult(levelIndices.get(i));
				if (progress.getStars() != null)
				{
					Integer secs = progress.getRemainingTime();
					if (secs != null && secs > 0)
					{
						eggs++;
					}
					stars += progress.getStars();
					if (progress.hasTimeMedal())
					{
						medals++;
					}
					if (progress.hasPiecesMedal())
					{
						medals++;
					}
				}
			}
			return new ChapterStats(stars, eggs, medals, levels);
		}
	}
}
