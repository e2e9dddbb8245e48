package levels;

import app.gl.MathUtils;

/**
 * Progress for a single level.
 */
public class LevelProgress {

    private final int levelIndex;

    /**
     * Both remaining counts stay null until a setter gives them a value.
     */
    private Integer remainingTime = null;
    private Integer remainingPieces = null;

    /**
     * The time and pieces medal flags are independent; neither setter clears the other, so both can
     * be true.
     */
    private boolean timeMedal = false;
    private boolean piecesMedal = false;
    private Integer stars = null;
    private int attempts = 0;

    public LevelProgress(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void incrementAttempts() {
        attempts++;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public int getAttempts() {
        return attempts;
    }

    /**
     * Int forms of the flags: 1 for true, 0 for false.
     */
    public int getPiecesMedalCode() {
        return piecesMedal ? 1 : 0;
    }

    public Integer getRemainingPieces() {
        return remainingPieces;
    }

    public Integer getRemainingTime() {
        return remainingTime;
    }

    public int getTimeMedalCode() {
        return timeMedal ? 1 : 0;
    }

    public Integer getStars() {
        return stars;
    }

    public boolean hasPiecesMedal() {
        return piecesMedal;
    }

    public boolean hasTimeMedal() {
        return timeMedal;
    }

    /**
     * Package-private, so code outside this package can only increment attempts.
     */
    void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setPiecesMedal(boolean piecesMedal) {
        this.piecesMedal = piecesMedal;
    }

    public void setRemainingPieces(Integer remainingPieces) {
        this.remainingPieces = remainingPieces;
    }

    public void setRemainingTime(Integer remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setTimeMedal(boolean timeMedal) {
        this.timeMedal = timeMedal;
    }

    /**
     * The argument passes through MathUtils.minNullable with 5 before storing, so getStars may
     * differ from the value passed.
     */
    public void setStars(Integer stars) {
        this.stars = MathUtils.minNullable(stars, 5);
    }
}
