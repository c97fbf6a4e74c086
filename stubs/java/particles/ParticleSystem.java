// Stand-in for the particle library the app names (not on Maven Central); compiled with the app. A small working
// emitter with only the members the app calls: while emitting, a timer spawns particles from a drawable in the emit
// rectangle; initializers set each particle up once, modifiers change it every frame; particles move, rotate, scale
// and fade, die after their time to live, and are drawn in a view laid over android.R.id.content.
// Units: px relative to that parent, px/ms, px/ms², deg, deg/s, ms.
package particles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Calling emit adds the overlay view and a daemon timer on the first call only; later calls just
 * change the rate and clear the end time. Each timer tick advances currentTime by a fixed 33 ms
 * step, not by measured time, then update spawns particles until the count since emit reaches
 * particlesPerMs times currentTime (10 per second gives one by 100 ms), moves each live one from
 * its spawn values, and returns expired ones to the pool for reuse. The timer thread and onDraw
 * share activeParticles under one lock.
 */
public final class ParticleSystem {
    /** Gravity of the emit rectangle on the emitter view: along its top edge. */
    private static final int EMIT_GRAVITY = Gravity.TOP;
    private static final long FRAME_MS = 33;

    public final ArrayList<Initializer> initializers = new ArrayList<>();
    public final ArrayList<Modifier> modifiers = new ArrayList<>();
    public final float dpScale;
    public final long timeToLive;
    public final int[] parentLocation = new int[2];
    public int emitterMinX, emitterMaxX, emitterMinY, emitterMaxY;
    /** Time since emit(); emitting stops once it reaches emittingTime (negative: no end). */
    public long currentTime;
    public long emittingTime = -1;
    public Timer timer;
    public ViewGroup parentView;
    public View drawingView;
    public final ArrayList<Particle> pool = new ArrayList<>();
    public final ArrayList<Particle> activeParticles = new ArrayList<>();

    private final Bitmap bitmap;
    private final Random random = new Random();
    private float particlesPerMs;
    private int activated;

    public interface Initializer {
        void initParticle(Particle particle, Random random);
    }

    public interface Modifier {
        void apply(Particle particle, long ageMs);
    }

    public static final class Particle {
        public float x, y, speedX, speedY, accelerationX, accelerationY;
        public float rotation, rotationSpeed, scale = 1f;
        public int alpha = 255;
        float startX, startY, startRotation;
        long startTime;
    }

    public ParticleSystem(Activity activity, int drawableRes, long timeToLive) {
        parentView = activity.findViewById(android.R.id.content);
        parentView.getLocationInWindow(parentLocation);
        dpScale = activity.getResources().getDisplayMetrics().density;
        this.timeToLive = timeToLive;
        Drawable drawable = activity.getDrawable(drawableRes);
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
    }

    public static boolean hasGravity(int gravity) {
        return (EMIT_GRAVITY & gravity) == gravity;
    }

    /** Starts emitting particlesPerSecond particles until emittingTime is set. */
    public void emit(int particlesPerSecond) {
        particlesPerMs = particlesPerSecond / 1000f;
        emittingTime = -1;
        if (drawingView == null) {
            drawingView = new View(parentView.getContext()) {
                private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

                @Override
                protected void onDraw(Canvas canvas) {
                    synchronized (activeParticles) {
                        for (Particle p : activeParticles) {
                            canvas.save();
                            canvas.translate(p.x, p.y);
                            canvas.rotate(p.rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                            canvas.scale(p.scale, p.scale, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                            paint.setAlpha(p.alpha);
                            canvas.drawBitmap(bitmap, 0, 0, paint);
                            canvas.restore();
                        }
                    }
                }
            };
            parentView.addView(drawingView, new ViewGroup.LayoutParams(-1, -1));
        }
        if (timer == null) {
            timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    update(currentTime + FRAME_MS);
                }
            }, 0, FRAME_MS);
        }
    }

    private void update(long time) {
        currentTime = time;
        synchronized (activeParticles) {
            while ((emittingTime < 0 || time < emittingTime) && activated < particlesPerMs * time) {
                Particle p = pool.isEmpty() ? new Particle() : pool.remove(pool.size() - 1);
                p.speedX = p.speedY = p.accelerationX = p.accelerationY = p.rotation = p.rotationSpeed = 0;
                p.scale = 1f;
                p.alpha = 255;
                for (Initializer initializer : initializers) {
                    initializer.initParticle(p, random);
                }
                p.startX = between(emitterMinX, emitterMaxX) - bitmap.getWidth() / 2f;
                p.startY = between(emitterMinY, emitterMaxY) - bitmap.getHeight() / 2f;
                p.startRotation = p.rotation;
                p.startTime = time;
                activated++;
                activeParticles.add(p);
            }
            for (int i = activeParticles.size() - 1; i >= 0; i--) {
                Particle p = activeParticles.get(i);
                long age = time - p.startTime;
                if (age > timeToLive) {
                    pool.add(activeParticles.remove(i));
                    continue;
                }
                p.x = p.startX + p.speedX * age + p.accelerationX * age * age;
                p.y = p.startY + p.speedY * age + p.accelerationY * age * age;
                p.rotation = p.startRotation + p.rotationSpeed * age / 1000f;
                for (Modifier modifier : modifiers) {
                    modifier.apply(p, age);
                }
            }
        }
        View view = drawingView;
        if (view != null) {
            view.postInvalidate();
        }
    }

    private float between(int min, int max) {
        return min + random.nextFloat() * (max - min);
    }
}
