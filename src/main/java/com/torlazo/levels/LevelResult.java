/*
 * Holds the outcome of one level, identified by the index given at construction. The remaining
 * seconds, remaining pieces and stars stay null until set, so callers must treat null as "not
 * recorded". The two medal flags can also be read as 1/0 ints. The attempt count starts at 0 and
 * normally grows through addAttempt.
 */
package com.torlazo.levels;

public class LevelResult {

	/**
	 * Boxed Integer so that null can mean no value yet; getRemSecs returns that null unchanged.
	 */
	private Integer _remSecs = null;
	private Integer _remPieces = null;
	private boolean _secsMedal = false;
	private boolean _piecesMedal = false;
	private Integer _stars = null;
	private int _numAttempts = 0;
	private int _levelIndex;
	
	public LevelResult(int levelIndex){
		_levelIndex = levelIndex;
	}
	
	public Integer getRemSecs() {
		return _remSecs;
	}
	public void setRemSecs(Integer remSecs) {
		this._remSecs = remSecs;
	}
	public Integer getRemPieces() {
		return _remPieces;
	}
	public void setRemPieces(Integer remPieces) {
		this._remPieces = remPieces;
	}
	public boolean isSecsMedal() {
		return _secsMedal;
	}
	public int getSecsMedalInt(){
		return _secsMedal ? 1 : 0;
	}
	public void setSecsMedal(boolean secsMedal) {
		this._secsMedal = secsMedal;
	}
	public boolean isPiecesMedal() {
		return _piecesMedal;
	}
	public int getPiecesMedalInt(){
		return _piecesMedal ? 1 : 0;
	}
	public void setPiecesMedal(boolean piecesMedal) {
		this._piecesMedal = piecesMedal;
	}
	public Integer getStars() {
		return _stars;
	}
	public void setStars(Integer stars) {
		// The stored value is the result of Number.minNull(stars, 5), not stars itself, so
		// getStars can return something other than what was passed.
		this._stars = com.torlazo.util.Number.minNull(stars, 5);
	}


	public int getNumAttempts() {
		return _numAttempts;
	}


	/**
	 * This is package-private, so code outside com.torlazo.levels can change the count only
	 * through addAttempt, one step at a time.
	 */
	void setNumAttempts(int numAttempts) {
		this._numAttempts = numAttempts;
	}


	public int getLevelIndex() {
		return _levelIndex;
	}
	
	public void addAttempt(){
		// Plain int increment from 0, with no upper bound, so it would wrap past
		// Integer.MAX_VALUE.
		_numAttempts++;
	}
	
}
