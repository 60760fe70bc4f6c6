function [b,resnorm,residual,exitflag,output,lambda,jacobian,b0,fval0] = CYRATRO(x,y)
% CYRATRO  Nonlinear regression with simulated annealing.
%   Fits y = b(1) + b(2)*exp(x*b(3:end)) to the n-by-k predictors x and the
%   n values y. Simulated annealing from b = 0 finds the start b0 (sum of
%   squares fval0); lsqcurvefit refines it and gives its seven outputs.
%   A char x or y is the name of a text file of numbers.
if ischar(x), x = load(x); end
if ischar(y), y = load(y); end
y = y(:);
model = @(b,x) b(1) + b(2)*exp(x*b(3:end));
sse = @(b) sum((model(b,x) - y).^2);

steps = 20000;
b = zeros(size(x,2)+2, 1);
f = sse(b);
T0 = f/1000;
b0 = b; fval0 = f;
for i = 1:steps
  T = T0*(1 - (i-1)/steps);
  bn = b + 0.02*randn(size(b));
  fn = sse(bn);
  if fn < f || rand < exp((f - fn)/T)
    b = bn; f = fn;
    if f < fval0
      b0 = b; fval0 = f;
    end
  end
end

opts = optimset('MaxIter', 400, 'TolFun', 1e-14, 'TolX', 1e-14);
[b,resnorm,residual,exitflag,output,lambda,jacobian] = lsqcurvefit(model, b0, x, y, [], [], opts);
