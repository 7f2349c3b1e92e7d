/*
 * Holds one definition entry as six independent strings, read and written through plain getters
 * and setters with no checks.
 */
package epic.spanish.dictionary.Model;

/**
 * One English definition of a word: its type, meaning, synonyms, antonyms, examples and similar
 * words.
 */
public class DicitionaryModel {
    /**
     * Every field is null until its setter runs, and nothing here trims, validates or joins the
     * strings.
     */
    private String type;
    private String synonym;
    private String antonym;
    private String example;
    private String meaning;
    private String similar;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public String getAntonym() {
        return antonym;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getSimilar() {
        return similar;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }
}
