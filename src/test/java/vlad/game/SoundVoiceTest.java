/*
 * Checks the Russian voice's choice and order of number and word-form files. It plays a time
 * directly and keeps only the recorded rus/ sounds, reduced to their base names.
 */
package vlad.game;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * The Russian voice's rules: numbers without a file of their own, word forms, the stopwatch's forms.
 */
public class SoundVoiceTest extends AppCase {

    /**
     * Each expected file gets 0.8 s of frames to play, so files sets how long the run lasts.
     */
    private List<String> spoken(int hour, int minute, int second, boolean isClock, int files) {
        phone.sounds.clear();
        clock.sndRussian.play(hour, minute, second, isClock);
        phone.run(0.8f * files);
        return phone.sounds.stream().filter(sound -> sound.startsWith("rus/"))
                .map(sound -> sound.substring(4, sound.indexOf(".wav"))).collect(Collectors.toList());
    }

    @Test
    public void numbersAndWordFormsFollowTheRules() {
        // 21:03 becomes 20, 1, hour_1, 3 and minute_2, and 11:00 becomes 11 and hour_5. A
        // stopwatch reading of 1 hour 30 seconds drops the zero minutes, and all zeros give just
        // 0.
        assertEquals(Arrays.asList("20", "1", "hour_1", "3", "minute_2"), spoken(21, 3, 0, true, 5));
        assertEquals(Arrays.asList("11", "hour_5"), spoken(11, 0, 0, true, 2));
        assertEquals(Arrays.asList("1", "hour_1", "30"), spoken(1, 0, 30, false, 3));
        assertEquals(Arrays.asList("0"), spoken(0, 0, 0, false, 1));
    }
}
