package vlad.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Speaks a time as a chain of short sounds from assets/&lt;folder&gt;/&lt;name&gt;.wav: numbers, each followed
 * by an hour or minute word whose grammatical form is picked from a form table.
 */
public class SoundVoice {

    private static final float STEP = 0.8f; //seconds between files

    private final Map<String, Sound> sounds = new HashMap<>();
    private final List<String> numberNames;
    private final String[] hourWords, minuteWords;
    private final int[] hourForms, minuteForms;
    private final Timer timer = new Timer();
    private float volume = 1f;

    public SoundVoice(String folder, String[] numberNames, String[] hourWords, String[] minuteWords,
                      int[] hourForms, int[] minuteForms) {
        this.numberNames = Arrays.asList(numberNames);
        this.hourWords = hourWords;
        this.minuteWords = minuteWords;
        this.hourForms = hourForms;
        this.minuteForms = minuteForms;

        List<String> names = new ArrayList<>(this.numberNames);
        names.addAll(Arrays.asList(hourWords));
        names.addAll(Arrays.asList(minuteWords));
        for (String name : names) {
            if (!sounds.containsKey(name))
                sounds.put(name, Gdx.audio.newSound(Gdx.files.internal(folder + "/" + name + ".wav")));
        }
    }

    /**
     * Clock: hour + word, then minute + word unless minute is 0. Stopwatch: hour + word and minute + word
     * when non-zero, then the seconds as a bare number when non-zero or when everything is 0.
     * A sequence still playing is cut off.
     */
    public void play(int hour, int minute, int second, boolean isClock) {
        List<String> seq = new ArrayList<>();
        if (isClock) {
            addNumber(seq, hour, hourWords, hourForms);
            if (minute != 0) addNumber(seq, minute, minuteWords, minuteForms);
        } else {
            if (hour > 0) addNumber(seq, hour, hourWords, hourForms);
            if (minute > 0) addNumber(seq, minute, minuteWords, minuteForms);
            if (second > 0 || (hour == 0 && minute == 0)) addNumber(seq, second, null, null);
        }

        timer.clear();
        for (int i = 0; i < seq.size(); i++) {
            final Sound sound = sounds.get(seq.get(i));
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    sound.play(volume);
                }
            }, i * STEP);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void dispose() {
        timer.clear();
        for (Sound sound : sounds.values()) sound.dispose();
        sounds.clear();
    }

    /**
     * Adds the number (one file, or its tens then its units) and, if words is given, the word whose form
     * fits the number: the last i with forms[i] <= k, k being the number below 20, else its last digit.
     */
    private void addNumber(List<String> seq, int n, String[] words, int[] forms) {
        String name = String.valueOf(n);
        if (numberNames.contains(name)) {
            seq.add(name);
        } else {
            seq.add(String.valueOf(n / 10 * 10));
            seq.add(String.valueOf(n % 10));
        }

        if (words == null) return;
        int k = n < 20 ? n : n % 10;
        int index = 0;
        for (int i = 0; i < forms.length; i++) {
            if (forms[i] <= k) index = i;
        }
        seq.add(words[index]);
    }
}
