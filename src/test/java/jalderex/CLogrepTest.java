/*
 * Tests the daily log file: its name, that entries are appended across instances, the filter on
 * entry types and behaviour when no prefix is given or the file can't be opened. Each test works
 * in a temporary folder. Tests that change the default time zone or the user.home property restore
 * them in a finally block.
 */
package jalderex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CLogrepTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private List<String> lineas(CLogrep log) throws Exception {
        return Files.readAllLines(Paths.get(log.getRutaLog()));
    }

    @Test
    public void escribeEnElArchivoDelDiaYAnade() throws Exception {
        TimeZone zona = TimeZone.getDefault();
        // Current UTC hour, from whole hours since the epoch modulo 24.
        int horaUtc = (int) (System.currentTimeMillis() / 3600000 % 24);
        // Shifts the default zone so local time is 14 o'clock: UTC 10 gives GMT+4, and UTC 20
        // gives GMT-6. This makes the hour in the regex below predictable.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (horaUtc > 14 ? "-" : "+") + Math.abs(14 - horaUtc)));
        try {
            String prefijo = carpeta.getRoot() + File.separator + "app_";
            CLogrep log = new CLogrep(prefijo);
            // Expected name: prefix plus the local date in yyyy.MM.dd form plus .log.
            assertEquals(prefijo + new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + ".log", log.getRutaLog());
            log.archivar_log(null, log.Y_ERROR, "texto", "detalle");
            log.close();
            // A second instance on the same day and prefix appends to the same file, giving two
            // lines.
            CLogrep otro = new CLogrep(prefijo);
            otro.archivar_log(null, otro.Y_AVISO, "otro", "mas");
            otro.close();
            List<String> lineas = lineas(otro);
            assertEquals(2, lineas.size());
            // Timestamp and type are joined with no separator. 15 is also accepted in case the
            // hour turns over during the test.
            assertTrue(lineas.get(0), lineas.get(0).matches("\\d{4}-\\d\\d-\\d\\d 1[45]:\\d\\d:\\d\\dERROR:texto-detalle"));
            assertTrue(lineas.get(1), lineas.get(1).endsWith("AVISO:otro-mas"));
        } finally {
            TimeZone.setDefault(zona);
        }
    }

    @Test
    public void sinPrefijoEscribeEnUserHome() throws Exception {
        String home = System.getProperty("user.home");
        // The no-argument constructor writes under user.home, so it is pointed at the temporary
        // folder.
        System.setProperty("user.home", carpeta.getRoot().getPath());
        try {
            CLogrep log = new CLogrep();
            log.archivar_log(null, log.Y_ERROR, "texto", "detalle");
            log.close();
            assertEquals(carpeta.getRoot(), new File(log.getRutaLog()).getParentFile());
            assertEquals(1, lineas(log).size());
        } finally {
            System.setProperty("user.home", home);
        }
    }

    @Test
    public void otrosTiposSoloConTodo() throws Exception {
        CLogrep log = new CLogrep(carpeta.getRoot() + File.separator);
        // Written before Y_TODO is set, so the assertion below expects it to be discarded.
        log.archivar_log(null, "INFO", "antes", "");
        log.set_tipo_log(log.Y_TODO);
        log.archivar_log(null, "INFO", "despues", "");
        log.close();
        List<String> lineas = lineas(log);
        assertEquals(1, lineas.size());
        assertTrue(lineas.get(0).endsWith("INFO:despues-"));
    }

    @Test
    public void archivoQueNoSeAbreNoLanzaNada() {
        // The directory does not exist. Writing and closing must not throw, and no file is
        // created.
        CLogrep log = new CLogrep(carpeta.getRoot() + File.separator + "no_existe" + File.separator);
        log.archivar_log(null, log.Y_ERROR, "texto", "detalle");
        log.close();
        assertFalse(new File(log.getRutaLog()).exists());
    }
}
