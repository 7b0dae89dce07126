/*
 * Writes a list of strings to a private app file with Java object serialization, replacing any
 * file of that name.
 */
package com.alvolor.sharedlibs.kaErrorLog;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class KaErrorLogSerializer {

    /**
     * The old file is deleted before opening, so after a failed write no earlier copy remains.
     * Returns true only when write, flush and close succeed; IO failures print their trace and
     * give false.
     */
    public static boolean serialize (Context context, String fileName, ArrayList<String> inputData) {
        FileOutputStream fos = null;
        boolean result = false;
        try {
            context.deleteFile(fileName);

            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(inputData);
            os.flush();
            os.close();

            result = true;
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }

        return result;
    }

}
