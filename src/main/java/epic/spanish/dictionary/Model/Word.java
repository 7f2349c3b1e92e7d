/*
 * Carries one stored word and its meaning, which is kept in the example field, plus an optional
 * date string.
 */
package epic.spanish.dictionary.Model;

/**
 * A word with its meaning, kept as example, and the date it was stored.
 */
public class Word {
    private String word;
    private String example;
    private String date;

    public Word() {
    }

    public Word(String word, String example) {
        this.word = word;
        this.example = example;
    }

    /**
     * Chains to the two-argument constructor, so word and example are set the same way; date has
     * no setter, so only this constructor sets it.
     */
    public Word(String word, String example, String date) {
        this(word, example);
        this.date = date;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getDate() {
        return date;
    }
}
