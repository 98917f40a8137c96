/*
 * Holds the strings, entry and exit paths, styling and timing for a text animation that cycles
 * through a list of strings. A shared index marks the current string: nextText moves it forward
 * with wraparound before reading, and previousText reads the entry before it. Texts must be
 * non-empty, or the modulo and array reads fail.
 */
package animation.text;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.animation.Interpolator;

public class AnimatedText{
    public Interpolator interpolator;
    public Typeface typeface;
    public String[] texts;
    public Path pathIn,pathOut;
    public int color, duration, width, height;
    public boolean bold, italic;
    /**
     * Changed only by advanceIndex and read by previousText.
     */
    public int index;

    public float letterSpacing;

    public int getWidth(){
        return width;
    }

    public int getHeight(){
        return height;
    }

    public Interpolator getInterpolator(){
        return interpolator;
    }

    /**
     * Advances before reading, so with index 0 and three texts the first call returns texts[1],
     * not texts[0].
     */
    public String nextText(){
        return texts[advanceIndex()];
    }


    /**
     * Keeps the first string of greatest length, since ties do not replace it, and appends one
     * space; all-empty texts give " ".
     */
    public String getLongestText(){
        String str = "";
        for (String text:texts){
            if(text.length()>str.length()) str = text;
        }
        return str + " ";
    }

    public int advanceIndex(){
        // With 3 texts, index 2 wraps to 0; an empty array makes the modulo throw
        // ArithmeticException.
        index = (index+1)%texts.length;
        return index;
    }

    public Path getPathIn(){
        return pathIn;
    }

    public Path getPathOut(){
        return pathOut;
    }



    public String previousText(){
        // Index 0 or below wraps to the last text; with index 2 of 3 it returns texts[1].
        if(index<=0) return texts[texts.length-1];
        else return texts[index-1];
    }



    public float getLetterSpacing(){
        return letterSpacing;
    }

    public Typeface getTypeface(){
        return typeface;
    }
    public int getColor(){
        return color;
    }

    public boolean isBold(){
        return bold;
    }

    public boolean isItalic(){
        return italic;
    }

    public void setPathIn(Path pathIn){
        this.pathIn =pathIn;
    }

    public void setPathOut(Path pathOut){
        this.pathOut  =pathOut;
    }

    public void setItalic(boolean italic){
        this.italic = italic;
    }



}
