package levels;

import app.gl.MathUtils;

/**
 * Progress for a single level.
 */
public class LevelProgress {

    private final int levelIndex;

    /**
     * Both times stay null until a setter gives them a value.
     */
    private Integer silverTime = null;
    private Integer goldTime = null;

    /**
     * The completed and failed flags are independent; neither setter clears the other, so both can
     * be true.
     */
    private boolean completed = false;
    private boolean failed = false;
    private Integer rating = null;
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
    public int getFailedCode() {
        return failed ? 1 : 0;
    }

    public Integer getGoldTime() {
        return goldTime;
    }

    public Integer getSilverTime() {
        return silverTime;
    }

    public int getCompletedCode() {
        return completed ? 1 : 0;
    }

    public Integer getRating() {
        return rating;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Package-private, so code outside this package can only increment attempts.
     */
    void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setGoldTime(Integer goldTime) {
        this.goldTime = goldTime;
    }

    public void setSilverTime(Integer silverTime) {
        this.silverTime = silverTime;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * The argument passes through MathUtils.minNullable with 5 before storing, so getRating may
     * differ from the value passed.
     */
    public void setRating(Integer rating) {
        this.rating = MathUtils.minNullable(rating, 5);
    }
}
