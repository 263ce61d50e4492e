/*
 * Resolves one application instance id for the whole process: first from an environment variable,
 * then from a properties file in the working directory, and otherwise by random generation. get()
 * hands out a lazily built singleton, and getId() caches the first id it resolves, so later
 * changes to the environment or the file are not seen. An id taken from the environment, or a
 * generated one, is written back to the file so that a restart without the variable reuses it.
 * File errors are logged and never thrown. The generate strategy must be set before the first
 * getId call to have any effect.
 */
package com.hd123.rumba.commons.biz.application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 应用程序实例<br>
 * 如果需要指定应用程序实例，有三种配置方式：<br>
 *
 * 最高优先，在环境变量中配置： {@link #ENV_APPLICATION_INSTANCE}<br>
 * 中，在启动配置文件中指定： {@link #CONFIG_FILE}<br>
 * 然后才是按生成策略随机生成，并保存到配置文件<br>
 *
 * 注意：无论哪种方式配置，字符长度不得超过24个字节！
 *
 */
public class ApplicationInstance {

  /**
   * Name passed to System.getenv; a value here takes precedence over the file.
   */
  public static final String ENV_APPLICATION_INSTANCE = "rumba.application.instance";
  /**
   * Relative path, so it resolves against the process working directory.
   */
  public static final String CONFIG_FILE = "application.properties";

  public static final GenerateStrategy DEFAULT_GENERATE_STRATEGY = GenerateStrategy.LONG;

  private static final Logger LOGGER = LoggerFactory.getLogger(ApplicationInstance.class);

  /**
   * Property key that holds the id inside CONFIG_FILE.
   */
  public static final String KEY_INSTANCE = "instance";

  private static ApplicationInstance instance = null;

  /**
   * Synchronized so that concurrent first calls still create a single instance.
   */
  synchronized public static ApplicationInstance get() {
    if (instance == null)
      instance = new ApplicationInstance();
    return instance;
  }

  private ApplicationInstance() {
    super();
  }

  private String id;

  /**
   * 获取实例ID。
   */
  synchronized public String getId() {
    // The id is resolved once and cached, so environment and file are not read again. Synchronized
    // so that concurrent first calls resolve and save only one id.
    if (this.id != null)
      return this.id;

    // 优先读取环境变量中的设置
    this.id = readFromEnv();
    // The environment value is used as given, without trimming, and is saved to the file so it
    // survives when the variable is gone.
    if (this.id != null) {
      info("Application Instance Id: {0}", this.id);
      writeToFile();
      return this.id;
    }

    // 然后读取配置文件中的设置
    this.id = readFromFile();
    // A value read from the file is not written back, since it is already there.
    if (this.id != null) {
      info("Application Instance Id: {0}", this.id);
      return this.id;
    }

    // 如果没有则生成，并保存
    this.id = generateId();
    info("Generate Application Instance Id: {0}", this.id);
    writeToFile();
    return this.id;
  }

  /**
   * Package-private: presets the cached id, so getId returns it without touching the environment
   * or the file.
   */
  void setId(String id) {
    this.id = id;
  }

  private GenerateStrategy generateStrategy = DEFAULT_GENERATE_STRATEGY;

  public GenerateStrategy getGenerateStrategy() {
    return generateStrategy;
  }

  public void setGenerateStrategy(GenerateStrategy generateStrategy) {
    // Null falls back to LONG. Only generateId reads this, so setting it after an id is cached
    // changes nothing.
    this.generateStrategy = generateStrategy == null ? DEFAULT_GENERATE_STRATEGY : generateStrategy;
  }

  private String readFromFile() {
    try {
      File file = new File(CONFIG_FILE);
      if (!file.exists())
        return null;

      debug("Read file: {0}", CONFIG_FILE);
      Properties prop = new Properties();
      try (FileInputStream fis = new FileInputStream(file)) {
        prop.load(fis);
        String instanceId = prop.getProperty(KEY_INSTANCE, null);
        debug("Read the Application Instance Id from file: {0}={1}", KEY_INSTANCE, instanceId);
        // A blank value counts as none, so getId generates an id.
        return StringUtils.trimToNull(instanceId);
      }
    } catch (Exception e) {
      // Any failure, including an unreadable file, yields null, so getId falls through to
      // generating a new id.
      LOGGER.error(MessageFormat.format("Fail to read the Application Instance Id from file: {0}",
          CONFIG_FILE), e);
      return null;
    }
  }

  private String generateId() {
    // Any strategy other than UUID, including the default LONG, takes the long path.
    if (GenerateStrategy.UUID.equals(generateStrategy))
      return generateUuid();
    else
      return generateLongId();
  }

  /** 生成UUID，去掉“-”后编码成URL安全的Base64字符串 */
  private String generateUuid() {
    String uuid = UUID.randomUUID().toString();
    // The 32 hex digits decode to 16 bytes, which URL-safe Base64 without padding encodes as 22
    // characters, within the 24 allowed.
    uuid = StringUtils.remove(uuid, '-');
    try {
      return Base64.encodeBase64URLSafeString(Hex.decodeHex(uuid.toCharArray()));
    } catch (DecoderException e) {
      return uuid;
    }
  }

  /** 生成一个随机的长整型，转换成16进制后编码成URL安全的Base64字符串；编码失败时返回16进制字符串 */
  private String generateLongId() {
    // Long.toHexString drops leading zeros, so small values can give an odd digit count; decodeHex
    // rejects that, and the raw hex is returned instead. For example, 255 gives "ff", one byte,
    // Base64 "_w", while 1 gives "1", returned as is. A full 16-digit value gives 8 bytes and 11
    // characters.
    long randomLong = new Random().nextLong();
    String id = Long.toHexString(randomLong);
    try {
      return Base64.encodeBase64URLSafeString(Hex.decodeHex(id.toCharArray()));
    } catch (DecoderException e) {
      return id;
    }
  }

  private String readFromEnv() {
    // Returns null when the variable is unset; an empty value is returned as is.
    String id = System.getenv(ENV_APPLICATION_INSTANCE);
    if (id != null) {
      debug("Read from environment variable. {0}={1}", ENV_APPLICATION_INSTANCE, id);
    }
    return id;
  }

  private void writeToFile() {
    debug("Write the Application Instance Id \"{0}\" to file: {1}", id, CONFIG_FILE);

    try {
      Properties prop = new Properties();
      File file = new File(CONFIG_FILE);
      // Existing properties are loaded first, so other keys in the file are kept when it is
      // rewritten.
      if (file.exists()) {
        try (FileInputStream fis = new FileInputStream(file)) {
          prop.load(fis);
        }
      }

      prop.setProperty(KEY_INSTANCE, id);
      // Properties.store rewrites the whole file, so any hand-written comments in it are lost.
      try (FileOutputStream fos = new FileOutputStream(file)) {
        prop.store(fos, "Application Instance ID. The maximum length is limited to 24 characters.");
      }
    } catch (Exception e) {
      // A failure is only logged; the id stays cached in memory and is returned anyway.
      LOGGER.warn(
          MessageFormat.format(
              "Fail to write the Application Instance Id to file: {0}", CONFIG_FILE),
          e);
    }
  }

  private static void debug(String pattern, Object... arguments) {
    // The level is checked first, so MessageFormat runs only when the message will actually be
    // logged.
    if (LOGGER.isDebugEnabled())
      LOGGER.debug(MessageFormat.format(pattern, arguments));
  }

  private static void info(String pattern, Object... arguments) {
    if (LOGGER.isInfoEnabled())
      LOGGER.info(MessageFormat.format(pattern, arguments));
  }

  /** 应用程序实例的生成策略 */
  public static enum GenerateStrategy {
    /** 生成UUID */
    UUID,
    /** 生成长整型 */
    LONG;
  }
}
