/*
 * Parses base64 MIDI text into a cached MidiSequence and plays it through a SimpleMelodyPlayer
 * whose note batches go to PPDeviceHolder.INSTANCE. preload fills the cache, keyed on data,
 * timebase and tempo, and play posts a task to a private HandlerThread that builds or reuses the
 * melody player and starts it. Play, resume and the fallback pause run on that thread under a
 * shared lock, while immediate pause and stop run on the caller's thread. Melody-player events are
 * relayed to PlaybackCallback and clear isPlaying when playback ends. release marks the player
 * released, after which no new work is posted.
 */
package cn.ixdalia.pianist.midi;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 简化的MIDI播放器
 *
 * <p>特点：
 * 1. 内部管理HandlerThread
 * 2. 友好的回调处理
 * 3. 播放控制命令：play、stop、pause、resume
 * 4. 状态管理：START、STOP、PAUSED、RESUMED、FINISHED
 * 5. 用户操作优先策略：暂停和恢复操作优先响应
 * </p>
 *
 * 使用方式：
 * <pre>
 * SimpleMidiPlayer player = new SimpleMidiPlayer()
 *         .setTempo(500000)
 *         .preload(content,timebase);
 * player.setPlaybackCallback(callback);
 * player.play(0); //支持从指定时刻开始播放
 * player.stop();
 * player.pause();
 * player.resume();
 * player.release();
 * </pre>
 */
public class SimpleMidiPlayer {
    
  /**
   * onPause is raised by this class's own pause paths; the other four are relayed from the melody
   * player's listener.
   */
  public interface PlaybackCallback {
    void onStart();          // 播放开始
    void onPause();          // 播放暂停
    void onResume();         // 播放恢复
    void onFinish();         // 播放完成
    void onProgress(long timestamp); // 播放进度更新，返回播放到的位置，用于界面显示
  }

  private static final String TAG = "SimpleMidiPlayer";
  
  // 节流时间（毫秒）
  private static final long OPERATION_DEBOUNCE_MS = 50; // 防抖时间

  // 内部管理的线程
  private HandlerThread handlerThread;
  /**
   * Bound to handlerThread's looper in the constructor and set to null at the end of release.
   */
  private Handler handler;
  private PlaybackCallback playbackCallback;
  // 播放控制锁
  private final Object lock = new Object();

  // 核心组件
  private volatile SimpleMelodyPlayer melodyPlayer;

  // 线程安全的预加载数据管理
  private volatile MidiSequence preloadedSequence = null;
  /**
   * These three values and preloadedSequence make up the cache key, with -1 meaning nothing has
   * been parsed; setTempo also reuses lastRawData and lastTimebase to parse again.
   */
  private volatile String lastRawData = null;
  private volatile int lastTimebase = -1;
  private volatile int lastTempo = -1;
  /**
   * Kept apart from lock, so preload never waits for a running playback task.
   */
  private final Object sequenceLock = new Object(); // 保护预加载数据的锁

  // 生命周期状态管理
  private volatile boolean isReleased = false; // 是否已释放
  /**
   * Set by the play and resume tasks; cleared by stop, onStopped and a failed play.
   */
  private final AtomicBoolean isPlaying = new AtomicBoolean(false); // 是否正在播放（使用原子类）

  // 增强的节流控制 - 防止播放和暂停相互拉取
  private final AtomicBoolean isPausing = new AtomicBoolean(false); // 用户点击暂停，立即响应
  private final AtomicBoolean isResuming = new AtomicBoolean(false); // 用户点击恢复，立即响应
  /**
   * Claimed by play through compareAndSet; cleared by cancelPendingOperations and by the play
   * task's finally block.
   */
  private final AtomicBoolean isOperating = new AtomicBoolean(false); // 是否正在执行操作（防止频繁切换）

  // 最后操作时间记录 - 防止操作冲突
  private final AtomicLong lastPlayTime = new AtomicLong(0);
  private final AtomicLong lastPauseTime = new AtomicLong(0);
  private final AtomicLong lastResumeTime = new AtomicLong(0);

  // 延迟执行策略 - 待处理的操作
  private volatile Runnable pendingPlayOperation = null;
  private volatile Runnable pendingPauseOperation = null;
  /**
   * Besides being the posted tasks, each also serves as its own message token, so it can be
   * removed from the queue on its own.
   */
  private volatile Runnable pendingResumeOperation = null;

  // pause/resume相关
  private int tempo = 500000; // 默认120
  private long startFrom = 0;


  /**
   * Forwards melody-player events to playbackCallback, which is read at each event, so setting the
   * callback late still takes effect.
   */
  private final SimpleMelodyPlayer.EventListener eventListener = new SimpleMelodyPlayer.EventListener() {
    @Override public void onPause() {
      Log.d(TAG, "播放暂停");
    }

    @Override public void onResume() {
      Log.d(TAG, "播放恢复");
      if (playbackCallback != null) {
        playbackCallback.onResume();
      }
    }

    @Override public void onStarted() {
      Log.d(TAG, "播放开始");
      if (playbackCallback != null) {
        playbackCallback.onStart();
      }
    }

    // Runs both when the sequence ends and when it is stopped; only a finished run reaches
    // onFinish.
    @Override public void onStopped(boolean isFinished) {
      // 确保状态重置 - 使用原子操作
      isPlaying.set(false);

      if(isFinished){
        Log.d(TAG, "播放完成");
        if (playbackCallback != null) {
          playbackCallback.onFinish();
        }
      }else{
        Log.d(TAG, "播放停止");
      }

    }

    @Override public void onTick(long elapsedTime) {
      if (playbackCallback != null) {
        playbackCallback.onProgress(elapsedTime);
      }
    }
  };


  /**
   * 构造函数
   */
  public SimpleMidiPlayer() {
    // Every instance owns a running thread from construction until release.
    initHandlerThread();
  }


  /**
   * 取消所有待处理的操作
   */
  private void cancelPendingOperations() {
    // executeSafely posts each task with itself as the token, so removing by that token drops just
    // that task; the matching flags are cleared with it.
    if (handler != null) {
      if (pendingPlayOperation != null) {
        handler.removeCallbacksAndMessages(pendingPlayOperation);
        pendingPlayOperation = null;
      }
      if (pendingPauseOperation != null) {
        handler.removeCallbacksAndMessages(pendingPauseOperation);
        pendingPauseOperation = null;
        isPausing.set(false);
      }
      if (pendingResumeOperation != null) {
        handler.removeCallbacksAndMessages(pendingResumeOperation);
        pendingResumeOperation = null;
        isResuming.set(false);
      }
    }
    isOperating.set(false);
  }

  /**
   * 在内部线程中执行操作
   */
  private void execute(Runnable runnable) {
    // isReleased is checked both before posting and when the task runs, since release may happen
    // in between.
    if (handler != null && !isReleased) {
      handler.post(() -> {
        // 检查播放器是否已释放
        if (isReleased) {
          return;
        }

        // 使用播放控制锁保护关键操作
        synchronized (lock) {
          try {
            runnable.run();
          } catch (Exception e) {
            Log.e(TAG, "execute task error: " + e.getMessage());
          }
        }
      });
    }
  }

  /**
   * 立即执行暂停操作（用户点击暂停时调用）
   */
  private void executeImmediatePause() {
    // Runs on the caller's thread. isPausing is reset even on failure, and the rethrow lets
    // pause() fall back to a posted task.
    try {
      if (melodyPlayer != null) {
        melodyPlayer.pause();
        // 回调通知
        if (playbackCallback != null) {
          playbackCallback.onPause();
        }
        Log.d(TAG, "立即暂停执行完成");
      }
    } catch (Exception e) {
      Log.e(TAG, "executeImmediatePause异常: " + e.getMessage());
      throw e; // 重新抛出，让调用者的fallback处理
    } finally {
      isPausing.set(false); // 暂停操作完成，重置标志
    }
  }

  /**
   * 安全执行操作，添加状态检查
   */
  private void executeSafely(Runnable runnable, String operationType) {
    // Passing null empties the whole queue, so any earlier play, pause or resume still waiting is
    // dropped and the newest request wins.
    if (handler != null && !isReleased) {
      // 先移除所有待执行的回调
      handler.removeCallbacksAndMessages(null);

      // The runnable doubles as the token, and uptimeMillis() means the task is due at once.
      handler.postAtTime(() -> {
        // 检查播放器是否已释放
        if (isReleased) {
          return;
        }

        // 使用播放控制锁保护关键操作
        synchronized (lock) {
          try {
            Log.d(TAG, "执行" + operationType + "操作");
            runnable.run();
          } catch (Exception e) {
            Log.e(TAG, operationType + " error: " + e.getMessage());
          }
        }
      }, runnable, SystemClock.uptimeMillis());
    }
  }

  /**
   * 获取预加载的序列数据线程安全
   */
  private MidiSequence getPreloadedSequence() {
    synchronized (sequenceLock) {
      return preloadedSequence;
    }
  }

  /**
   * 初始化HandlerThread
   */
  private void initHandlerThread() {
    handlerThread = new HandlerThread("SimpleMidiPlayer-Thread");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  /**
   * 清空预加载的序列数据（线程安全）
   */
  public void clearPreloadedSequence() {
    // Clearing lastRawData also keeps a later setTempo from parsing again.
    synchronized (sequenceLock) {
      preloadedSequence = null;
      lastRawData = null;
      lastTimebase = -1;
      lastTempo = -1;
    }
    Log.d(TAG, "已清空预加载的MIDI序列");
  }


  /**
   * 获取播放速度
   */
  public int getTempo() {
    return tempo;
  }

  /**
   * 检查是否有预加载的序列数据（线程安全）
   */
  public boolean hasPreloadedSequence() {
    synchronized (sequenceLock) {
      return preloadedSequence != null;
    }
  }

  /**
   * 检查是否静音
   */
  public boolean isMute() {
    // Reports muted until the first play creates the melody player.
    return melodyPlayer != null ? melodyPlayer.isMute() : true;
  }

  /**
   * 检查是否正在播放（线程安全）
   */
  public boolean isPlaying() {
    // All three must hold, so the method reports false after release even if the flag was never
    // cleared.
    return isPlaying.get() && (melodyPlayer != null) && !isReleased;
  }


  /**
   * 暂停播放 - 增强防抖机制，防止与恢复操作冲突
   */
  public void pause() {
    // 检查是否在播放状态
    if (!isPlaying.get() || melodyPlayer == null) {
      // Calls made before the play task has run are ignored here, since isPlaying is still false.
      Log.d(TAG, "pause: 播放器未在播放状态");
      return;
    }

    // 检查操作时间间隔，防止频繁暂停
    long currentTime = System.currentTimeMillis();
    long lastPlayTimeValue = lastPlayTime.get();
    long timeSinceLastPlay = currentTime - lastPlayTimeValue;

    // 如果距离上次播放时间太短，忽略暂停操作
    if (timeSinceLastPlay < 100) {
      return;
    }

    // 更新最后暂停时间
    lastPauseTime.set(currentTime);

    try {
      // 立即执行暂停操作，不经过POST
      executeImmediatePause();

    } catch (Exception e) {
      Log.e(TAG, "立即暂停失败: " + e.getMessage());
      // 如果立即执行失败，回退到POST方式
      pendingPauseOperation = () -> {
        try {
          if (melodyPlayer != null) {
            melodyPlayer.pause();
            if (playbackCallback != null) {
              playbackCallback.onPause();
            }
          }
        } finally {
          isPausing.set(false);
          pendingPauseOperation = null;
        }
      };
      executeSafely(pendingPauseOperation, "暂停");
    }
  }

  /**
   * 播放指定的MIDI数据 - 增强防抖和状态检查
   *
   * @param from 开始时间位置
   */
  public void play(long from) {
    // 检查操作时间间隔，防止频繁调用
    long currentTime = System.currentTimeMillis();
    // Uses wall-clock time, like pause and resume, so the windows are in milliseconds of
    // System.currentTimeMillis().
    if (currentTime - lastPlayTime.get() < OPERATION_DEBOUNCE_MS) {
      Log.d(TAG, "play操作过于频繁，忽略");
      return;
    }

    // 防止并发操作
    if (!isOperating.compareAndSet(false, true)) {
      Log.d(TAG, "正在执行其他操作，忽略play调用");
      return;
    }

    // 更新最后播放时间
    lastPlayTime.set(currentTime);

    // 取消之前的延迟操作
    cancelPendingOperations();

    // The melody player is created once and wired to the device on first use; later plays stop it
    // and reuse it with a fresh setSequence.
    pendingPlayOperation = () -> {
      try {
        MidiSequence sequence = getPreloadedSequence();
        if (sequence != null) {
          if (melodyPlayer != null) {
            melodyPlayer.stop();
          } else {
            melodyPlayer = new SimpleMelodyPlayer();
            melodyPlayer.setNotePlayer(new SimpleMelodyPlayer.NotePlayer() {
              @Override
              public void playNotesOn(MidiEvent[] events) {
                // Every event of each batch reaches the device, with a fixed 0 as the
                // last argument.
                for (MidiEvent event : events) {
                  PPDeviceHolder.INSTANCE.playNoteOn(event.noteMessage.note,
                          event.noteMessage.velocity,
                          (byte)0);
                }
              }

              @Override
              public void playNotesOff(MidiEvent[] events) {
                for (MidiEvent event : events) {
                  PPDeviceHolder.INSTANCE.playNoteOff(event.noteMessage.note,
                          (byte)0);
                }
              }
            });
          }
          // The listener is passed again with every sequence, so callbacks follow each new run.
          melodyPlayer.setSequence(sequence, eventListener);

          // 设置播放状态 - 使用原子操作确保线程安全
          isPlaying.set(true);

          // 开始播放
          startFrom = from;
          // A from of 0 or less starts at the beginning through start(); any positive value seeks
          // with start(from).
          if (startFrom > 0) {
            melodyPlayer.start(startFrom);
          } else {
            melodyPlayer.start();
          }

          Log.d(TAG, "播放启动完成，起始位置: " + startFrom);
        } else {
          // Without a preloaded sequence nothing starts, and isOperating is still cleared in the
          // finally block.
          Log.e(TAG, "play error: 没有预加载的MIDI序列");
        }
      } catch (Exception e) {
        // 重置状态 - 使用原子操作
        isPlaying.set(false);
        Log.e(TAG, "play error: " + e.getMessage());
      } finally {
        // 重置操作标志
        isOperating.set(false);
        pendingPlayOperation = null;
      }
    };

    // 执行播放操作
    executeSafely(pendingPlayOperation, "播放");
  }

  /**
   * 预加载MIDI数据
   *
   * @param rawData MIDI原始数据（base64编码）
   * @param timebase 基准时间
   */
  public SimpleMidiPlayer preload(String rawData, int timebase) {
    // Parses with the tempo currently held by this player, 500000 unless setTempo changed it.
    return preload(rawData, timebase, tempo);
  }

  /**
   * 释放播放器资源
   */
  public void release() {
    // 标记为已释放，防止后续操作
    isReleased = true;

    // 取消所有待处理的操作
    cancelPendingOperations();

    // 清空预加载数据
    clearPreloadedSequence();

    // 在线程中执行释放操作
    if (handler != null) handler.post(() -> {
      // 停止播放
      stop();

      // 释放播放器
      if (melodyPlayer != null) {
        // The posted task first stops playback on the handler thread, then releases the melody
        // player so later isMute and isPlaying calls see no player.
        melodyPlayer.release();
        melodyPlayer = null;
      }

      playbackCallback = null;

      // 停止线程
      if (handlerThread != null) {
        // quitSafely lets messages that are already due run before the looper exits, and the join
        // wait is capped at 500 ms.
        handlerThread.quitSafely();
        try {
          // 等待线程结束，但设置超时避免永久阻塞
          handlerThread.join(500);
        } catch (InterruptedException e) {
          Log.e(TAG, "Thread join interrupted: " + e.getMessage());
        } finally {
          // Nulled in finally, so later calls find no handler even if the join was interrupted.
          handlerThread = null;
          handler = null;
        }

      }
    });
  }

  /**
   * 恢复播放 - 增强防抖机制，防止与暂停操作冲突
   */
  public void resume() {
    // 检查操作时间间隔，防止频繁恢复
    long currentTime = System.currentTimeMillis();

    // For example, with a resume at t=2000, another at t=2040 is dropped (40 < 50) and one at
    // t=2060 proceeds.
    long lastResumeTimeValue = lastResumeTime.get();
    long timeSinceLastResume = currentTime - lastResumeTimeValue;

    // 如果距离上次恢复时间太短，忽略恢复操作
    if (timeSinceLastResume < OPERATION_DEBOUNCE_MS) {
      Log.d(TAG, "resume操作过于频繁，忽略");
      return;
    }

    // 检查是否正在恢复中，防止重复调用 - 添加节流机制
    // 播放器为空时不设置恢复标志，否则标志将无法被重置
    if (melodyPlayer == null || isResuming.getAndSet(true)) {
      Log.d(TAG, "已在恢复状态或播放器为空，忽略resume调用");
      return;
    }

    // 更新最后恢复时间
    lastResumeTime.set(currentTime);

    // 取消待处理的暂停操作
    if (pendingPauseOperation != null) {
      // A queued fallback pause is dropped so it cannot run after this resume.
      handler.removeCallbacks(pendingPauseOperation);
      pendingPauseOperation = null;
      isPausing.set(false);
    }

    // 立即执行恢复操作
    pendingResumeOperation = () -> {
      try {
        synchronized (lock) {
          if (melodyPlayer != null) {
            // 先设置播放状态
            isPlaying.set(true);

            // 取消所有可能的暂停操作
            handler.removeCallbacksAndMessages(null);

            // 立即恢复播放，在队列最前面
            handler.postAtFrontOfQueue(() -> {
              if (melodyPlayer != null) {
                melodyPlayer.resume();
                Log.d(TAG, "恢复播放成功");
              }
            });
          } else {
            Log.d(TAG, "resume: 播放器为空");
          }
        }
      } catch (Exception e) {
        Log.e(TAG, "resume failed: " + e.getMessage());
      } finally {
        // 重置恢复标志
        isResuming.set(false);
        pendingResumeOperation = null;
      }
    };

    // 立即执行恢复操作
    executeSafely(pendingResumeOperation, "恢复");
  }

  /**
   * 设置播放回调
   *
   * @param callback 回调接口
   */
  public void setPlaybackCallback(PlaybackCallback callback) {
    this.playbackCallback = callback;
  }

  /**
   * 静音控制
   *
   * @param shouldMute 是否静音
   */
  public void setMute(boolean shouldMute) {
    // Ignored before the first play, because the melody player does not exist yet.
    if (melodyPlayer != null) {
      melodyPlayer.setMute(shouldMute);
    }
  }


  /**
   * 设置播放速度
   *
   * @param tempo     播放速度
   */
  public SimpleMidiPlayer setTempo(int tempo) {
    // Only a real change matters: with cached data, the sequence is parsed again with the new
    // tempo and replaces the cache. setTempo(500000) on a fresh player does nothing.
    if(this.tempo!=tempo){
      this.tempo = tempo;
      if (lastRawData!=null) {
        preload(lastRawData,lastTimebase,tempo);
      }
    }
    return this;
  }

  /**
   * 停止播放 - 使用原子操作确保状态一致性
   */
  public void stop() {
    // 取消待处理的操作
    cancelPendingOperations();

    // 直接停止播放，不经过POST
    try {
      if (melodyPlayer != null) {
        // Runs on the caller's thread. isPlaying is only cleared when a melody player exists.
        melodyPlayer.stop();
        isPlaying.set(false);

        Log.d(TAG, "停止播放");
      }
    } catch (Exception e) {
      Log.e(TAG, "stop error: " + e.getMessage());
    }
  }

  /**
   * 预加载MIDI数据 - 支持线程安全和缓存检查
   */
  public SimpleMidiPlayer preload(String rawData, int timebase, int tempo) {
    // 检查输入参数
    if (TextUtils.isEmpty(rawData)) {
      // Null or empty input leaves the current cache untouched.
      Log.e(TAG, "preload: raw data is empty");
      return this;
    }

    // A cache hit needs a parsed sequence and all three values equal; any change, including the
    // tempo alone, forces a new parse.
    synchronized (sequenceLock) {
      // 检查是否需要重新解析
      if (preloadedSequence != null &&
              rawData.equals(lastRawData) &&
              timebase == lastTimebase &&
              tempo == lastTempo) {
        Log.d(TAG, "使用缓存的MIDI序列数据");
        return this;
      }

      Log.d(TAG, "开始预解析MIDI数据 - timebase: " + timebase + ", tempo: " + tempo);

      // 在当前线程中同步解析（不使用线程池）
      try {

        // The tempo reaches the parser as its starting tempo for this parse only; tempo records in
        // the data still take over from their ticks.
        SheetParser.setTempoTick(tempo);
        MidiSequence sequence = SheetParser.parseFromBase64(rawData, timebase);
        // A null result keeps the previous sequence and key.
        if (sequence != null) {
          preloadedSequence = sequence;
          lastRawData = rawData;
          lastTimebase = timebase;
          lastTempo = tempo;
          Log.d(TAG, "MIDI数据预解析完成 - 事件数: " + sequence.getMidiEvents().size());
        } else {
          Log.e(TAG, "preload: 解析失败");
        }
      } catch (Exception e) {
        Log.e(TAG, "preload error: " + e.getMessage());
        // The key fields are left as they were, but with the sequence null the next identical call
        // parses again.
        preloadedSequence = null;
      } finally {
        // Reset to 0 whether parsing succeeded or threw, so the tempo does not carry over to other
        // parses.
        SheetParser.setTempoTick(0L);
      }
    }
    return this;
  }

  /**
   * 播放指定的MIDI数据（base64编码）
   *
   * @param sheet MIDI原始数据（base64编码）
   * @param timebase 时间基准
   * @param from 开始时间
   */
  public void play(String sheet, int timebase, long from) {
    // Parsing happens synchronously on the caller's thread before the play task is posted.
    preload(sheet, timebase);

    play(from);
  }


}
