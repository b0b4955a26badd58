/*
 * Holds one candidate's integer score, fixed at construction.
 */
package selection;

public final class ScoredCandidate {
    public final int score;

    public ScoredCandidate(int score) {
        this.score = score;
    }
}
