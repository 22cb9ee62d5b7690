/*
 * Builds a lookup from decimal number strings to English words once, when the class loads. Callers
 * look words up by string key, and a key that is not put here, such as "21" or "07", gets null
 * from the map.
 */
package speaking;

import java.util.HashMap;

/** English words of the numbers that service/Texttospeech_service speaks: 0 to 19 and the tens to 50. */
public final class NumberWords {
    public static final HashMap<String, String> words = new HashMap<>();

    static {
        String[] units = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
                "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
        // Each index is also its key, so the 20 entries of units give keys "0" to "19"; index 7,
        // for example, puts "7" with "seven".
        for (int number = 0; number < units.length; number++) {
            words.put(String.valueOf(number), units[number]);
        }
        words.put("20", "twenty");
        words.put("30", "thirty");
        words.put("40", "forty");
        words.put("50", "fifty");
    }

    private NumberWords() {
    }
}
