package okhttp3.internal.platform;

import androidx.core.app.PowerAssistService;
import androidx.core.app.PowerCleanService;
import androidx.core.app.PowerOtherService;

import com.pom.PowerGemEntry;

/** The keep-alive engine: its entry names the app's three power services. */
public final class PowerGem {
    public static final PowerGem INSTANCE = new PowerGem();

    private final PowerGemEntry entry = new PowerGemEntry(PowerCleanService.class.getName(),
            PowerAssistService.class.getName(), PowerOtherService.class.getName());

    private PowerGem() {
    }

    public PowerGemEntry getPowerGemEntry() {
        return entry;
    }
}
