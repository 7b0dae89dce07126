/*
 * Extracts every entry of a zip file into a destination directory, creating folders as needed.
 * decompress opens the archive and creates the destination. It then walks the entries in stream
 * order and checks that each resolved path stays inside the destination before it makes a
 * directory or copies a file's bytes. The result is returned as a boolean and, when listener is
 * set, also reported through one of its callbacks on the calling thread.
 */
package com.alvolor.sharedlibs;

import com.alvolor.sharedlibs.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipArchiveDecompressor {

	/**
	 * At most one of these fires per decompress call: success after the last entry is written,
	 * failure on a source that cannot be opened or on any I/O error.
	 */
	public interface ZipArchiveDecompressorListener {
		void zipArchiveDecompressorDidDecompress(String sourcePath, String destinationPath);
		void zipArchiveDecompressorDidFailToDecompress(String sourcePath, String destinationPath);
	}

//=========================================================== 
// Variables
//=========================================================== 

	public ZipArchiveDecompressorListener listener = null;

//===========================================================
// Helper Methods
//=========================================================== 		

	public final void makeDirectory(String dir)
	{
		File fileDir = new File(dir);
		if(fileDir.isDirectory() == false)
		{
			fileDir.mkdirs();	
		}		
	}

	public final void makeSubdirectory(String dir, String subdir)
	{
		String newDir = dir + File.separator + subdir;
		makeDirectory(newDir);
	}

//=========================================================== 
// Public Methods
//=========================================================== 		

	public boolean decompress(String source, String dest)
	{
		FileInputStream fis = null;

		try{
			fis = new FileInputStream(source);
		}
		catch(FileNotFoundException e)
		{
			if(this.listener != null)
			{
				this.listener.zipArchiveDecompressorDidFailToDecompress(source, dest);
			}
			return false;
		}

		// This runs only after the source has opened, so a missing archive leaves no new
		// destination directory behind.
		makeDirectory(dest);

		ZipInputStream zis = new ZipInputStream(fis);
		ZipEntry ze = null;

		try
		{
			String destPath = new File(dest).getCanonicalPath();

			while((ze = zis.getNextEntry()) != null) 
			{
				Log.v("Decompress", "Unzipping " + ze.getName());

				// Reject entries that would be written outside the destination directory
				String entryPath = new File(dest + File.separator + ze.getName()).getCanonicalPath();
				// Example: dest /data/out with entry ../x resolves to /data/x, fails both tests
				// and aborts the whole call. Appending the separator stops /data/outside from
				// passing as a prefix of /data/out. Files written before the rejected entry stay
				// on disk.
				if(!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator))
				{
					throw new IOException("Zip entry outside of target directory: " + ze.getName());
				}

				if(ze.isDirectory()) 
				{
					makeSubdirectory(dest, ze.getName());
				} 
				else 
				{
					// A file entry can come before any entry for its folder, so the parent
					// directories are created here as well.
					makeDirectory(new File(dest + File.separator + ze.getName()).getParent());
					FileOutputStream fout = new FileOutputStream(dest + File.separator + ze.getName());
					
					try
					{
						for (int c = zis.read(); c != -1; c = zis.read()) 
						{
							fout.write(c);
						}
					}
					finally
					{
						// Closing in finally releases the output file even when a read throws,
						// before the catch below reports failure.
						fout.close();
					}
					zis.closeEntry();

					Log.v("Decompress", "Unzipped " + ze.getName());
				}
			}
			zis.close();
		}
		catch(IOException e)
		{
			// Closing the zip stream also closes the file stream under it. A close error is
			// ignored so that the failure callback still runs.
			try { zis.close(); } catch(IOException ce) { }
			if(this.listener != null)
			{
				this.listener.zipArchiveDecompressorDidFailToDecompress(source, dest);
			}
			return false;
		}

		if(this.listener != null)
		{
			this.listener.zipArchiveDecompressorDidDecompress(source, dest);
		}
		return true;
	}
}
