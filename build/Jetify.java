// Rewrites a library's android.support references to androidx, as Android's Gradle build does with its
// Jetifier, for the AARs that were published that way (run by build/prepare.sh: Jetify in.aar out.aar).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // Jetifier's defaults: not reversed, not the support library itself, fallback for missing
        // types, no ambiguous packages, signatures kept, no data binding version
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
