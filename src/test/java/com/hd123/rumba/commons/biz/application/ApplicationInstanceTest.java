/*
 * Tests how ApplicationInstance gets its id from the config file, and how it generates an id and
 * writes it back when the file's instance entry is blank. The tests use the real config file in
 * the working directory. setUp saves its bytes, skips the test when the instance environment
 * variable is set, deletes the file and clears the cached id. tearDown resets the id and the
 * generate strategy, then restores the saved file.
 */
package com.hd123.rumba.commons.biz.application;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.hd123.rumba.commons.biz.application.ApplicationInstance.GenerateStrategy;

class ApplicationInstanceTest {
  private final File file = new File(ApplicationInstance.CONFIG_FILE);
  private byte[] saved;

  @BeforeEach
  void setUp() throws Exception {
    // Saved before the assumption, because tearDown also runs for a test skipped here and must
    // still restore the file.
    saved = file.exists() ? Files.readAllBytes(file.toPath()) : null;
    assumeTrue(System.getenv(ApplicationInstance.ENV_APPLICATION_INSTANCE) == null);
    file.delete();
    ApplicationInstance.get().setId(null);
  }

  @AfterEach
  void tearDown() throws Exception {
    ApplicationInstance.get().setId(null);
    ApplicationInstance.get().setGenerateStrategy(null);
    file.delete();
    if (saved != null)
      Files.write(file.toPath(), saved);
  }

  private Properties read() throws Exception {
    Properties p = new Properties();
    try (FileInputStream in = new FileInputStream(file)) {
      p.load(in);
    }
    return p;
  }

  @Test
  void readsIdFromFile() throws Exception {
    Files.write(file.toPath(), "instance = abc \nother=1\n".getBytes());
    // The value comes back without its surrounding blanks, and it stays cached after the first
    // read: deleting the file changes nothing, and getId does not write the file again.
    assertEquals("abc", ApplicationInstance.get().getId());
    file.delete();
    assertEquals("abc", ApplicationInstance.get().getId());
    assertFalse(file.exists());
  }

  @Test
  void generatesAndSavesId() throws Exception {
    // A blank instance value counts as missing, so getId generates an id and saves it.
    Files.write(file.toPath(), "instance= \nother=1\n".getBytes());
    String id = ApplicationInstance.get().getId();
    // The default strategy gives either 11 word-or-dash characters or 1 to 16 lowercase hex
    // digits.
    assertTrue(id.matches("[\\w-]{11}|[0-9a-f]{1,16}"), id);
    Properties p = read();
    // The generated id is written under instance, and the other entry survives the rewrite.
    assertEquals(id, p.getProperty("instance"));
    assertEquals("1", p.getProperty("other"));

    ApplicationInstance.get().setId(null);
    file.delete();
    // With the UUID strategy the id has 22 word-or-dash characters, and the deleted file is
    // created again to hold it.
    ApplicationInstance.get().setGenerateStrategy(GenerateStrategy.UUID);
    id = ApplicationInstance.get().getId();
    assertTrue(id.matches("[\\w-]{22}"), id);
    assertEquals(id, read().getProperty("instance"));
  }
}
